// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): a vertical axis (the
// chart has a left and a right one), with an optional line at zero.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public void setZeroLineColor(int color) {
        this.zeroLineColor = color;
    }
}

// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components): what all chart
// parts share: shown or not, text colour, and the vertical gap (dp) between the part and its text.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float offset) {
        // Kept in dp here, while the library's setter converts the value to pixels.
        this.yOffset = offset;
    }
}

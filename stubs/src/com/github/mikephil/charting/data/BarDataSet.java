// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data): a labelled series of
// bars with their look: fill colour, highlight colour and alpha, border, and whether each bar's
// value is written above it.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    /**
     * Not the library's default bar colour.
     */
    private int color = Color.rgb(0x5B, 0x9B, 0xD5);
    private int highLightColor = Color.BLACK;
    private int highLightAlpha = 120;
    private int barBorderColor = Color.BLACK;
    private float barBorderWidth;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        this.highLightAlpha = alpha;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }

    public void setBarBorderColor(int color) {
        this.barBorderColor = color;
    }

    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    /** In dp. */
    public void setBarBorderWidth(float width) {
        this.barBorderWidth = width;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}

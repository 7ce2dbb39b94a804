// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight): a highlighted x
// value in one data set; the chart draws the bar nearest to it in the highlight colour.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}

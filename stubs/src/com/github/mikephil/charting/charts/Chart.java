// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts): what a chart view has
// besides its data: the text shown with no data (drawn with the PAINT_INFO paint), description,
// legend, x axis, highlights, touch switches, extra top space and the grow-in animation of the bars.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Chart extends View {

    public static final int PAINT_INFO = 7;

    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final List<Highlight> highlights = new ArrayList<>();
    protected String noDataText = "No chart data available.";
    protected boolean touchEnabled = true;
    protected boolean highlightPerTapEnabled = true;
    // No marker views are built here; the switch is only kept.
    protected boolean drawMarkers = true;
    /** In dp. */
    protected float extraTopOffset;
    /** How far the bars have grown, 0 to 1 (see animateY). */
    protected float phaseY = 1f;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setColor(Color.DKGRAY);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
        invalidate();
    }

    /** The PAINT_INFO paint; null for any other. */
    public Paint getPaint(int which) {
        // Only the info paint is kept here. The library also gives its description paint for
        // PAINT_DESCRIPTION, which returns null in this stub.
        return which == PAINT_INFO ? infoPaint : null;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    /** The bars grow from nothing to full height over the duration. */
    public void animateY(int durationMillis) {
        // ValueAnimator's default interpolator speeds up and then slows down. The library's
        // animateY(int) grows the bars linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValues(new Highlight[] {new Highlight(x, dataSetIndex)});
    }

    /** Bars have no stacks here, so the stack index changes nothing. */
    public void highlightValue(float x, int dataSetIndex, int stackIndex) {
        highlightValue(x, dataSetIndex);
    }

    /** Replaces the highlights; null clears them. */
    public void highlightValues(Highlight[] highs) {
        highlights.clear();
        if (highs != null) {
            highlights.addAll(Arrays.asList(highs));
        }
        invalidate();
    }

    /** Takes up changes to the data. */
    public abstract void notifyDataSetChanged();
}

// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts): a view drawing the bars
// of its BarData against the left y axis, with the axes' grid lines, axis lines, zero lines and
// labels, bar values when asked, and the legend. A tap, when touch and highlight-per-tap are on,
// highlights the nearest bar of the first data set (a second tap clears it). Zoom, drag and scale
// are not built here; their switches are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

public class BarChart extends Chart {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final RectF content = new RectF();
    private BarData data;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlights.clear();
        notifyDataSetChanged();
        invalidate();
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Unlike MPAndroidChart, where these four switches turn pinch zoom, double-tap zoom, drag and
     * scale on or off, nothing here reads them, so no gesture zooms or moves the chart.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * The flag is stored and never read. In MPAndroidChart it makes a tap on a stacked bar
     * highlight the whole stack.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    @Override
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX() - data.getBarWidth() / 2);
                xMax = Math.max(xMax, e.getX() + data.getBarWidth() / 2);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        getXAxis().calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSetCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTapEnabled) {
            XAxis x = getXAxis();
            // Only the first data set is ever highlighted by a tap, found from the tap's x alone;
            // MPAndroidChart looks across every data set for the nearest value.
            float value = x.getAxisMinimum() + (event.getX() - content.left) / content.width() * (x.getAxisMaximum() - x.getAxisMinimum());
            BarDataSet set = data.getDataSetByIndex(0);
            int tapped = nearest(set, value);
            Highlight current = highlights.isEmpty() ? null : highlights.get(0);
            if (tapped < 0 || current != null && current.getDataSetIndex() == 0 && nearest(set, current.getX()) == tapped) {
                highlightValues(null);
            } else {
                highlightValue(set.getEntryForIndex(tapped).getX(), 0);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || entryCount() == 0) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        XAxis xAxis = getXAxis();
        paint.setTextSize(10 * density);
        float textHeight = paint.getFontSpacing();
        content.set(getPaddingLeft(), getPaddingTop() + extraTopOffset * density + textHeight / 2,
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - textHeight / 2);
        boolean legendShown = getLegend().isEnabled() && hasLabelledSet();
        if (legendShown) {
            content.bottom -= textHeight * 1.5f;
        }
        content.left += labelsWidth(axisLeft);
        content.right -= labelsWidth(axisRight);
        float xLabelSpace = showsLabels(xAxis) ? textHeight + xAxis.getYOffset() * density : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xBottom) {
            content.bottom -= xLabelSpace;
        } else {
            content.top += xLabelSpace;
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        // Grid lines, at the labels.
        paint.setStrokeWidth(density);
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            // Grid lines are always light grey and axis lines grey here, whatever colour an axis
            // holds, where MPAndroidChart draws each with its axis's own grid or line colour.
            paint.setColor(Color.LTGRAY);
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float v : labelValues(xAxis)) {
                canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setPathEffect(axis.getGridDashPathEffect());
                for (float v : labelValues(axis)) {
                    canvas.drawLine(content.left, py(axis, v), content.right, py(axis, v), paint);
                }
            }
        }
        paint.setPathEffect(null);

        // Bars.
        canvas.save();
        canvas.clipRect(content);
        DecimalFormat valueFormat = new DecimalFormat("0.#");
        float half = data.getBarWidth() / 2;
        // Every bar is scaled on the left axis, whatever axis its data set depends on, unlike
        // MPAndroidChart, which uses the axis of each set.
        float base = py(axisLeft, Math.max(0f, axisLeft.getAxisMinimum()));
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            int highlighted = -1;
            for (Highlight h : highlights) {
                if (h.getDataSetIndex() == s) {
                    highlighted = nearest(set, h.getX());
                }
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = py(axisLeft, e.getY() * phaseY);
                RectF bar = new RectF(px(e.getX() - half), Math.min(top, base), px(e.getX() + half), Math.max(top, base));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(bar, paint);
                if (i == highlighted) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(bar, paint);
                }
                if (set.getBarBorderWidth() > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(set.getBarBorderWidth() * density);
                    paint.setColor(set.getBarBorderColor());
                    canvas.drawRect(bar, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    // Values take the left axis's text colour and a fixed "0.#" pattern, unlike
                    // MPAndroidChart, which uses the data set's value text colour and value
                    // formatter.
                    paint.setColor(axisLeft.getTextColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueFormat.format(e.getY()), bar.centerX(), bar.top - 2 * density, paint);
                }
            }
        }
        canvas.restore();

        // Zero lines and axis lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()) {
                paint.setColor(axis.getZeroLineColor());
                canvas.drawLine(content.left, py(axis, 0f), content.right, py(axis, 0f), paint);
            }
        }
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }

        // Labels.
        paint.setStyle(Paint.Style.FILL);
        if (showsLabels(xAxis)) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float gap = xAxis.getYOffset() * density;
            float y = xBottom ? content.bottom + gap + textHeight * 0.8f : content.top - gap;
            for (float v : labelValues(xAxis)) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v, xAxis), px(v), y, paint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (showsLabels(axis)) {
                paint.setColor(axis.getTextColor());
                boolean left = axis == axisLeft;
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? content.left - 4 * density : content.right + 4 * density;
                for (float v : labelValues(axis)) {
                    canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x, py(axis, v) + textHeight / 3, paint);
                }
            }
        }

        // Legend: a square and the label of each labelled data set.
        if (legendShown) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = getPaddingLeft();
            float y = getHeight() - getPaddingBottom() - textHeight / 2;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                BarDataSet set = data.getDataSetByIndex(s);
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    paint.setColor(set.getColor());
                    canvas.drawRect(x, y - textHeight * 0.6f, x + textHeight * 0.6f, y, paint);
                    x += textHeight;
                    paint.setColor(getLegend().getTextColor());
                    canvas.drawText(set.getLabel(), x, y, paint);
                    x += paint.measureText(set.getLabel()) + textHeight;
                }
            }
        }
    }

    private int entryCount() {
        int count = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            count += data.getDataSetByIndex(s).getEntryCount();
        }
        return count;
    }

    private boolean hasLabelledSet() {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            String label = data.getDataSetByIndex(s).getLabel();
            if (label != null && !label.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelsWidth(YAxis axis) {
        if (!showsLabels(axis)) {
            return 0f;
        }
        float width = 0f;
        for (float v : labelValues(axis)) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return width + 8 * density;
    }

    /** The label values: forced ones evenly from end to end, else round steps near the count asked. */
    private static float[] labelValues(AxisBase axis) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        if (max <= min) {
            return new float[0];
        }
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + i * (max - min) / (count - 1);
            }
            return values;
        }
        double raw = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude;
        for (double m : new double[] {2, 3, 5, 10}) {
            if (Math.abs(m * magnitude - raw) < Math.abs(step - raw)) {
                step = m * magnitude;
            }
        }
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    /** Index of the entry whose x is nearest (the first of equals); -1 for an empty set. */
    private static int nearest(BarDataSet set, float x) {
        int best = -1;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (best < 0 || Math.abs(set.getEntryForIndex(i).getX() - x) < Math.abs(set.getEntryForIndex(best).getX() - x)) {
                best = i;
            }
        }
        return best;
    }

    private float px(float x) {
        XAxis axis = getXAxis();
        return content.left + (x - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.width();
    }

    private float py(YAxis axis, float y) {
        return content.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
    }
}

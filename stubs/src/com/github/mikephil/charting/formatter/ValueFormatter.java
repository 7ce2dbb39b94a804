// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter): a formatter
// whose subclasses give the axis labels through getAxisLabel (by default the value, one decimal at
// most).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public abstract class ValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getAxisLabel(value, axis);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        // The library's default gives String.valueOf(value), so 2 reads "2.0" there but "2" here.
        return new DecimalFormat("0.#").format(value);
    }
}

/*
 * Turns chart x values read as hours into 12-hour labels: 0 gives "12am", 15 gives "3pm", and 24
 * or more gives an empty label.
 */
package gov.welsarix.mytsa.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class HistogramAxisValueFormatter: ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // toInt truncates, so 12.7 is labelled "12pm".
        return when (val number = value.toInt()) {
            0 -> "12am"
            12 -> "12pm"
            in (Int.MIN_VALUE until 12) -> "${number}am"
            in (13..23) -> "${number-12}pm"
            else -> ""
        }
    }
}

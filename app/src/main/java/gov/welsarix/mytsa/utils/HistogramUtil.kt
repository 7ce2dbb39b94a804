/*
 * Configures MPAndroidChart bar charts as hourly histograms: a fixed sample chart for the
 * tutorial, a chart built from caller values with hour labels, and white axis text in night mode.
 * Both setup methods map list index to bar x, turn off touch, legend, description and the right
 * axis, and animate the bars upward over 500 ms. They also highlight one bar in dark blue at full
 * alpha and pin the left axis to 0..60.
 */
package gov.welsarix.mytsa.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import gov.welsarix.mytsa.R

object HistogramUtil {
    fun setUpBarChartForTutorial(context: Context, chartView: View?) {
        // Twelve sample heights give bars at x 0 to 11; with the x-axis disabled no hour labels
        // are drawn.
        val chartValues = listOf(5f, 5f, 5f, 5f, 8f, 10f, 12f, 8f, 24f, 20f, 12f, 5f)

        val entries = mutableListOf<BarEntry>()
        chartValues.forEachIndexed { index, value ->
            entries.add(BarEntry(index.toFloat(), value))
        }

        val barDataSet = BarDataSet(entries, null)
        barDataSet.setDrawValues(false)
        barDataSet.color = ContextCompat.getColor(context, R.color.bar_chart_bar_color)
        barDataSet.highLightColor = ContextCompat.getColor(context, R.color.tsa_dark_blue)
        barDataSet.highLightAlpha = 255

        val data = BarData(barDataSet)
        // Fails with an exception if chartView is null or not a BarChart.
        val chart = chartView as BarChart
        chart.data = data

        chart.axisRight.isEnabled = false
        chart.xAxis.isEnabled = false
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.animateY(500)
        // Highlights the bar at x 2 in the first data set.
        chart.highlightValue(2f, 0, 0)

        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        val yAxis: YAxis = chart.axisLeft
        yAxis.setDrawGridLines(false)
        // Forcing exactly five labels across 0..60 places them at 0, 15, 30, 45 and 60.
        yAxis.setLabelCount(5, true)
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 60f
    }

    fun setUpBarChart(context: Context, chartView: View?, chartValues: List<Float>, timeToHighlight: Float) {
        val chart = chartView as BarChart
        chart.setNoDataText("Not Available")
        // The info paint draws the no-data text, so its colour is set before the empty-list return
        // to show "Not Available" in dark blue.
        val paint: Paint = chart.getPaint(Chart.PAINT_INFO)
        val canvasTextColor = context.resources.getColor(R.color.tsa_dark_blue, context.theme)
        paint.color = canvasTextColor

        // An empty list returns after a redraw without assigning data.
        if (chartValues.isEmpty()) {
            chart.invalidate()
            return
        }

        val entries = mutableListOf<BarEntry>()
        for (i in chartValues.indices) {
            entries.add(BarEntry(i.toFloat(), chartValues[i]))
        }

        val barDataSet = BarDataSet(entries, null)
        barDataSet.setDrawValues(false)
        barDataSet.color = ContextCompat.getColor(context, R.color.bar_chart_bar_color)
        val data = BarData(barDataSet)

        chart.data = data
        chart.axisRight.isEnabled = false
        chart.xAxis.isEnabled = true
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.animateY(500)

        barDataSet.highLightColor = ContextCompat.getColor(context, R.color.tsa_dark_blue)
        barDataSet.highLightAlpha = 255
        // timeToHighlight is matched against bar x, so 15f highlights chartValues[15].
        chart.highlightValue(timeToHighlight, 0, 0)

        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Starting at -0.5 keeps the whole first bar, centred on 0, inside the axis; labels come
        // from HistogramAxisValueFormatter, and labelCount 8 is a target the library may adjust.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = 24f
        xAxis.labelCount = 8
        xAxis.valueFormatter = HistogramAxisValueFormatter()

        val yAxis: YAxis = chart.axisLeft
        yAxis.setDrawGridLines(false)
        yAxis.setLabelCount(5, true)
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 60f
    }

    fun setCardViewBackgroundColorForDarkMode(fragment: Fragment, chartView: View?) {
        // Keeps only the night bits of uiMode; outside night mode the axis text colours are left
        // as they are.
        val currentNightMode: Int = fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            val color = R.color.white

            val chart = chartView as BarChart

            val yAxis: YAxis = chart.axisLeft
            yAxis.textColor = ContextCompat.getColor(fragment.requireContext(), color)

            val xAxis: XAxis = chart.xAxis
            xAxis.textColor = ContextCompat.getColor(fragment.requireContext(), color)
        }
    }
}

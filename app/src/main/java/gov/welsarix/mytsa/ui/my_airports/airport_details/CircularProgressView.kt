/*
 * Draws a background ring and a progress arc in one rectangle, which is recomputed from the view's
 * size on every draw. Each setter changes a paint or the progress and then invalidates, so the
 * next onDraw shows the change. Progress is not clamped: values above 100 draw a full ring, and
 * negative values sweep counter-clockwise.
 */
package gov.welsarix.mytsa.ui.my_airports.airport_details

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import gov.welsarix.mytsa.R
import kotlin.math.min

/**
 * A ring filled clockwise from the top: progress 0 to 100 gives the share of the full circle drawn
 * over the background ring.
 */
class CircularProgressView(context: Context) : View(context) {
    /**
     * Paint's default colour, black, applies until setProgressBackgroundColor is called. With the
     * default stroke width of 0, both rings draw as hairlines until setProgressWidth is called.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.tsa_dark_blue)
    }
    private val ring = RectF()
    /**
     * A percentage; for example, 25 sweeps 90 degrees.
     */
    private var progress = 0f

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressWidth(width: Float) {
        backgroundPaint.strokeWidth = width
        progressPaint.strokeWidth = width
        invalidate()
    }

    fun setRounded(rounded: Boolean) {
        // ROUND adds a half-stroke cap at each end of the arc; the background is a closed oval, so
        // it has no ends to cap.
        progressPaint.strokeCap = if (rounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring is the largest centred circle that fits, inset by half the stroke.
        val radius = (min(width, height) - progressPaint.strokeWidth) / 2
        // For example, a 200 by 100 view with a 10 px stroke gives a radius of (100 - 10) / 2 = 45
        // and a ring from (55, 5) to (145, 95).
        ring.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
        canvas.drawOval(ring, backgroundPaint)
        // A start angle of -90 puts the start at twelve o'clock; useCenter is false, so an arc is
        // drawn rather than a wedge.
        canvas.drawArc(ring, -90f, progress / 100f * 360f, false, progressPaint)
    }
}

/*
 * Turns a typical checkpoint wait value into a localized busyness label, and builds a histogram
 * caption around that label with the time of day shown in a highlight color.
 * generateTypicalWaitTimeText picks the label by range. generateTypicalWaitTimeTextWithTime reuses
 * it and falls back to a fixed phrase when there is no value.
 */
package gov.welsarix.tsa.mytsa.helpers

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import gov.welsarix.tsa.mytsa.R

import java.util.Locale

object AirportWaitTimeHelper {
    fun generateTypicalWaitTimeText(resources: Resources, value: Float, capitalize: Boolean): String {
        // Branches are tested in order, so each upper bound works as a band: 10 gives not busy, 20
        // not too busy, 40 busy and 60 very busy. A NaN value fails every comparison and reaches
        // the else branch.
        var typicallyText = when {
            (value in 0f..15f) -> {
                resources.getString(R.string.histogram_not_busy)
            }
            (value <= 30f) -> {
                resources.getString(R.string.histogram_not_too_busy)
            }
            (value <= 45f) -> {
                resources.getString(R.string.histogram_busy)
            }
            (value >= 45.1f) -> {
                resources.getString(R.string.histogram_very_busy)
            }
            else -> {
                resources.getString(R.string.histogram_unknown)
            }
        }

        // Only the first character is uppercased, using the default locale; the rest of the label
        // is kept as it is.
        if (capitalize) {
            typicallyText =
                typicallyText.substring(0, 1).uppercase(Locale.getDefault()) + typicallyText.substring(
                    1,
                    typicallyText.length
                )
        }

        return typicallyText
    }

    fun generateTypicalWaitTimeTextWithTime(
        context: Context,
        value: Float?,
        capitalize: Boolean,
        time: String
    ) : SpannableString {
        // A null value skips the resource lookup and uses a fixed English phrase, so capitalize
        // has no effect here.
        val typically = value?.let {
            generateTypicalWaitTimeText(context.resources, it, capitalize)
        } ?: run {
            "less than 15 min."
        }

        // Keeps only the text before the first " - ", so "5 AM - 6 AM" becomes "5 AM"; a string
        // without the separator is kept whole.
        val time = time.split(" - ")[0]

        val histogramText = context.getString(R.string.histogram_template)
            .format(typically + " around " + time)

        val spannableString = SpannableString(histogramText)
        // The color span covers the first place the time text appears in the formatted caption.
        val startIndex = histogramText.indexOf(time)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.histogram_selected_bar_color
                )
            ),
            startIndex,
            startIndex + time.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        return spannableString
    }
}

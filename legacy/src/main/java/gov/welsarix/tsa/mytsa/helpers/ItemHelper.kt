package gov.welsarix.tsa.mytsa.helpers

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import gov.welsarix.tsa.mytsa.R

import java.util.Locale

object ItemHelper {
    fun getStatusValue(context: Context, status: String) : String {
        val statusLower = status.lowercase(Locale.getDefault())
        // "no" is tested before "yes", so a status that contains both substrings takes the
        // not-permitted branch.
        return if (statusLower.contains("no")) {
            context.getString(R.string.cib_item_not_permitted)
        } else if (statusLower.contains("yes")) {
            // Takes the text in parentheses as the detail: "Yes (x)" gives start 5 and stop 6, so
            // it returns "x". With no "(" the start becomes 0, and with no ")" the stop of -1
            // fails the check, so the generic permitted string is used.
            val startIndex = status.indexOf("(") + 1
            val stopIndex = status.indexOf(")")
            if (startIndex < 0 || stopIndex - 1 < startIndex) {
                context.getString(R.string.cib_item_permitted)
            } else {
                status.substring(startIndex, stopIndex)
            }
        } else if (statusLower.contains("check with airline")) {
            context.getString(R.string.cib_check_with_airline)
        } else {
            ""
        }
    }

    fun getDrawableId(status: String?) : Int {
        status?.let {
            // The closing span tag is stripped first, so "yes</span>" matches exactly.
            val updatedStatus = it.replace("</span>", "")
            val statusLower = updatedStatus.lowercase(Locale.getDefault())
            // An exact "yes" gives the allowed icon and any other text containing "yes" gives the
            // special icon. Only an exact "no" gives not allowed; every other text, such as "no
            // liquids", gets the unknown icon.
            return when {
                statusLower.equals("yes", ignoreCase = true) -> {
                    R.drawable.can_i_bring_allowed
                }
                statusLower.contains("yes", ignoreCase = true) -> {
                    R.drawable.can_i_bring_allowed_special
                }
                statusLower.equals("no", ignoreCase = true) -> {
                    R.drawable.can_i_bring_not_allowed
                }
                else -> {
                    R.drawable.can_i_bring_unknown
                }
            }
        }

        // Reached only for a null status.
        return R.drawable.can_i_bring_not_found
    }

    fun getSpannableString(template: String, status: String): SpannableString {
        val updatedStatus = status.replace("</span>", "")
        // The template is expected to hold one format placeholder for the cleaned status.
        val displayString = String.format(template, updatedStatus)

        val groupSpan = SpannableString(displayString)
        // Bold runs from the first occurrence of the status to the end of the string, so with
        // "Status: %s." and "Yes" the bold part is "Yes.".
        groupSpan.setSpan(StyleSpan(Typeface.BOLD), displayString.indexOf(updatedStatus), groupSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return groupSpan
    }
}

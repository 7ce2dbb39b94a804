/*
 * Small extensions for inflating layouts, turning HTML strings into plain or styled text, loading
 * drawables, starting intents, building observable properties and setting up NumberPicker and
 * ListView widgets.
 */
package gov.welsarix.mytsa.utils

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import androidx.core.content.res.ResourcesCompat
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Parses the HTML in legacy mode and keeps only the text, so "<b>Hi</b>" becomes "Hi"; a null
 * receiver gives an empty string.
 */
fun String?.convertHtmlToString(): String {
    return this?.let { message ->
        Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString()
    }?: ""
}

fun String?.convertStringToHtml(): Spanned {
    return this?.let { message ->
        Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
    }?: SpannedString("")
}

fun Context?.getDrawableFromResource(drawableId: Int): Drawable? {
    // Returns null when the receiver is null.
    return this?.resources?.let { resources ->
        ResourcesCompat.getDrawable(resources, drawableId, null)
    }
}

fun Context.openIntent(intent: Intent) {
    startActivity(intent)
}

/**
 * beforeChange returns true, so every assignment is accepted; willSet runs before and didSet after
 * the value is stored, and neither is given the old or new value.
 */
fun <T> observing(initialValue: T, willSet: () -> Unit = {}, didSet: () -> Unit = {}): ObservableProperty<T> {
    return object: ObservableProperty<T>(initialValue) {
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean { willSet(); return true }
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) { didSet() }
    }
}

fun NumberPicker.setDisplayValues(values: Array<String>) {
    // Picker values are indices into values, so with three strings the picker ranges 0 to 2 and
    // its value is the index of the shown string.
    minValue = 0
    maxValue = values.size - 1
    displayedValues = values
}

fun ListView.addDivider() {
    divider = ColorDrawable(0x88797979.toInt())
    dividerHeight = 2
    setFooterDividersEnabled(false)
    addFooterView(View(context))
}

/*
 * Wraps the toString text of any value with BidiFormatter for the default locale, for insertion
 * into localized strings.
 */
package app.util.format

import android.text.BidiFormatter

/**
 * Formats a value for a placeholder of a localized string (an app name, a venue title, a count, a
 * price already formatted, ...). The value's text is wrapped for its own direction, so a name
 * written right to left keeps its order inside a left-to-right sentence and the other way round.
 * Text that already runs in the sentence's direction comes back unchanged.
 */
object AppNameFormatter {

    @JvmStatic
    fun format(value: Any?): String {
        // A null value becomes the text "null", because Kotlin's toString on a nullable receiver
        // does that.
        return BidiFormatter.getInstance().unicodeWrap(value.toString())
    }
}

/*
 * Formats dates in two directions. format writes the server's fixed ISO pattern in UTC with US
 * digits. The display methods use JDK DateFormat styles in the first locale of the given resources
 * and the device's default time zone. isSameDay compares calendar days in the default zone.
 */
package app.ui.anim

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates for the server (ISO 8601 in UTC) and for the screen (in the locale of the given resources and
 * the device's time zone).
 */
object DateFormatter {

    /**
     * The pattern writes a literal 'Z' instead of an offset, which is correct only because format
     * sets the zone to UTC.
     */
    private const val API_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * The form the server reads, e.g. "2024-03-12T18:30:00.000Z".
     */
    @JvmStatic
    fun format(date: Date): String {
        // A new SimpleDateFormat on every call, because that class is not thread-safe and this
        // object is shared. Locale.US keeps the digits and the pattern's output fixed whatever the
        // device locale is.
        val formatter = SimpleDateFormat(API_PATTERN, Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }

    /**
     * The date, e.g. "12 Mar 2024", followed by the time when [withTime] is set ("12 Mar 2024, 18:30").
     */
    @JvmStatic
    fun formatDate(date: Date, withTime: Boolean, resources: Resources): String {
        val locale = locale(resources)
        val formatter = if (withTime) {
            // A MEDIUM date with a SHORT time; the locale decides the order of the two parts and
            // the separator between them.
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
        } else {
            DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        }
        return formatter.format(date)
    }

    /**
     * The date in numbers, e.g. "12/03/2024".
     */
    @JvmStatic
    fun formatShortDate(date: Date, resources: Resources): String {
        return DateFormat.getDateInstance(DateFormat.SHORT, locale(resources)).format(date)
    }

    /**
     * The time of day, e.g. "18:30".
     */
    @JvmStatic
    fun formatTime(date: Date, resources: Resources): String {
        return DateFormat.getTimeInstance(DateFormat.SHORT, locale(resources)).format(date)
    }

    /**
     * True when both fall on the same calendar day.
     */
    @JvmStatic
    fun isSameDay(first: Calendar, second: Calendar): Boolean {
        // Comparing the era as well keeps 1 BC apart from AD 1. Within one era and year,
        // DAY_OF_YEAR identifies the day.
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isSameDay(first: Date, second: Date): Boolean {
        // Both calendars use the default time zone, so two instants count as the same day by the
        // device's local date. For example, 23:30 UTC and 00:30 UTC the next day match in a zone
        // one hour behind UTC, but not in UTC itself.
        val firstDay = Calendar.getInstance()
        firstDay.time = first
        val secondDay = Calendar.getInstance()
        secondDay.time = second
        return isSameDay(firstDay, secondDay)
    }

    private fun locale(resources: Resources): Locale {
        // The first locale in the configuration's list, which is the user's top preference.
        return ConfigurationCompat.getLocales(resources.configuration)[0]
    }
}

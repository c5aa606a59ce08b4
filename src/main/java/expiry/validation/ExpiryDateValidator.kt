/*
 * Decides whether an MM/YY expiry string is well formed and not yet past. isValidExpiry requires a
 * '/' and leaves the format rules to FormatChecker with the current settings. It then compares the
 * last millisecond of the given month against the injected now. The two-digit year is expanded
 * with the first two digits of now's year.
 */
package expiry.validation

import core.config.ConfigHolder
import java.util.Calendar

/**
 * Passing a fixed Calendar makes the expiry check repeatable, while the default reads the clock
 * once, at construction.
 */
class ExpiryDateValidator(
        private val now: Calendar = Calendar.getInstance()
) {

    private val config = ConfigHolder.Companion.currentSettings()
    private val formatChecker = FormatChecker()

    private fun getYear(calendar: Calendar) = calendar.get(Calendar.YEAR)
    private fun getCenturyPrefix(calendar: Calendar) = getYear(calendar).toString().substring(0, 2)

    private fun getEndOfMonth(
            month: Int,
            year: Int
    ): Calendar {
        // The day is reset to 1 before the month changes, so a current day such as 31 cannot roll
        // a shorter month over into the next one.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, "${getCenturyPrefix(now)}$year".toInt())
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, getActualMaximum(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
            set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
        }

        return calendar
    }

    private fun isNotExpired(month: Int, year: Int): Boolean {
        return getEndOfMonth(month, year)
                .let {
                    // Because the end of the month is filled to its maximum hour, minute, second
                    // and millisecond, a card stays valid through the whole final day.
                    it.timeInMillis >= now.timeInMillis
                }
    }

    internal fun isValidExpiry(expiryDate: String): Boolean {
        if (expiryDate.contains("/")) {
            return if (formatChecker.isValidFormat(expiryDate, config)) {
                val expMonth = expiryDate.split("/")[0].toInt()
                val expYear = expiryDate.split("/")[1].toInt()
                isNotExpired(expMonth, expYear)
            } else {
                false
            }
        } else {
            return false
        }
    }
}

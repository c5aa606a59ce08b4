/*
 * Reformats raw expiry-date keystrokes into a month/year string as the user types.
 * formatExpiryInput removes slashes and other non-digits, then either normalizes a lone month
 * digit or joins the normalized month, a '/', and the remaining year digits. Results longer than
 * five characters are cut back. normalizeMonth and extractYear use the same threshold of 13, so
 * they agree on whether one or two digits form the month.
 */
package expiry.format

import core.config.ConfigHolder
import ui.validation.InputValidator

class ExpiryDateFormatter() {

    companion object {
    }

    private val nonDigitPattern = Regex("[^0-9/]")


    // A leading digit that cannot start a two-digit month is padded with '0'
    private fun normalizeMonth(rawInput: String): String {
        if (rawInput.length == 1) {
            val month = rawInput.substring(0,1)
            // For example, '3' becomes '03', while '1' stays as it is because it could still begin
            // 10, 11 or 12.
            return if ( month.toInt() >= 2 ) month.padStart(2, '0') else month
        } else {
            val month = rawInput.substring(0,2)
            // For example, '15' is not a month, so only '1' is kept and padded to '01'.
            return if ( month.toInt() >= 13 ) month.substring(0,1).padStart(2, '0') else month
        }
    }

    // The year starts after the month digits; an invalid two-digit month means only one digit was the month
    private fun extractYear(rawInput: String): String {
        val month = rawInput.substring(0,2)
        if ( month.toInt() >= 13 ) {
            return rawInput.substring(1)
        } else {
            return rawInput.substring(2)
        }
    }

    private fun truncateToMaxLength(data: String) =
        if (data.length > 5) data.substring(0, ConfigHolder.Companion.currentSettings().expirationMaxLength.max()!!) else data

    private fun buildExpiry(shifts: String) =
            truncateToMaxLength(normalizeMonth(shifts) + "/" + extractYear(shifts))

    private fun stripInvalidChars(rawInput: String) =
            if (InputValidator.isNumeric(rawInput)) rawInput else rawInput.replace(nonDigitPattern, "")


    internal fun formatExpiryInput(rawInput: String): String {
        if (rawInput.isBlank()) {
            return rawInput
        }

        val shifts = stripInvalidChars(rawInput.replace("/", ""))
        return  if (shifts.isEmpty())
                        shifts
                else if (shifts.length == 1)
                    // A padded month gets its separator at once, so '3' shows as '03/', while an
                    // unpadded '1' waits for its second digit.
                    normalizeMonth(shifts).let { if (it.length > 1) "$it/" else it }
                else
                    buildExpiry(shifts)
    }

}

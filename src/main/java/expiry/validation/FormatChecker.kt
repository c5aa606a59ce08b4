/*
 * A date passes only when its length is in the configured range and the whole string matches the
 * pattern, so "13/25" and "1/25" both fail.
 */
package expiry.validation

import core.config.ConfigHolder

/**
 * Checks that an expiry date is written "MM/YY": a month from 01 to 12, a slash and two year
 * digits, within the configured length.
 */
class FormatChecker {

    private val expiryPattern = Regex("(0[1-9]|1[0-2])/[0-9]{2}")

    fun isValidFormat(expiryDate: String, config: ConfigHolder.Settings): Boolean =
        expiryDate.length in config.expirationMaxLength && expiryPattern.matches(expiryDate)
}

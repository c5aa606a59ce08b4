package ui.validation

/**
 * Checks on typed card input.
 */
object InputValidator {

    /** True when every character is a digit; an empty string is not numeric. */
    fun isNumeric(input: String): Boolean = input.isNotEmpty() && input.all { it in '0'..'9' }
}

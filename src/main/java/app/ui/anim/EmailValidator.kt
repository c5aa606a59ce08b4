/*
 * Checks whether a whole string matches Android's built-in email address pattern; null is not a
 * valid address.
 */
package app.ui.anim

import android.util.Patterns

object EmailValidator {

    /**
     * True for an email address as Android's own pattern reads it, e.g. "name@example.com".
     */
    fun isValid(email: String?): Boolean {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}

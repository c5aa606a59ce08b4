/*
 * Supplies a Material date-picker validator that allows dates up to the moment of the call; later
 * days are disabled.
 */
package app.ui.main.core.base.optional

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward

/**
 * Validators for the date pickers.
 */
object DateValidators {

    /**
     * For a date of birth: only days up to today can be picked.
     */
    fun createValidator(): CalendarConstraints.DateValidator {
        return DateValidatorPointBackward.now()
    }
}

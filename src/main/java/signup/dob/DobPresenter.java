/*
 * Validates a day, month and year through SignUpValidationManager. When they pass, it formats them
 * with DateFormatter and sends the result to the parent sign-up presenter.
 */
package signup.dob;

import app.checkout.support.SignUpValidationManager;
import app.signup.presenter.SignUpPresenterBase;
import app.ui.anim.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

/**
 * Handles input from the presentation layer relating to the user's date of birth.
 */
public final class DobPresenter extends BaseDobPresenter {
    public final SignUpValidationManager validator;
    public final SignUpPresenterBase parentPresenter;

    public DobPresenter(SignUpValidationManager signUpValidationManager, SignUpPresenterBase parentPresenter) {
        super();
        Intrinsics.checkNotNullParameter(signUpValidationManager, "signUpValidationManager");
        Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");
        this.validator = signUpValidationManager;
        this.parentPresenter = parentPresenter;
    }


    @Override
    public void submitDate(int day, int month, int year) {
        // An invalid date is dropped with no callback. The view is expected to stop such
        // submissions; EnterDobFragment does this by disabling its button.
        if (this.isValidDate(day, month, year)) {
            Date date = new Date();
            // The Calendar starts at the current instant, and set replaces only the year, month
            // and day, so the time of day is kept. The month is zero-based, matching
            // DatePicker.getMonth; for example, 0 means January.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            date.setTime(calendar.getTimeInMillis());
            this.parentPresenter.submitDateOfBirth(DateFormatter.format(date));
        }
    }

    @Override
    public boolean isValidDate(int day, int month, int year) {
        return this.validator.validateDate(day, month, year);
    }

    @Override
    public void initialize() {
    }
}

/*
 * Checks sign-up form input, mostly by handing each field to CredentialValidator. validateSignUp
 * runs the checks in form order and stops at the first failure, which it turns into the
 * SignUpError the form shows. The date of birth and the credential confirmation are not part of
 * validateSignUp; they are checked by their own methods. AppResources supplies only the text of
 * the credential error.
 */
package app.checkout.support;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.SignUpManager;

import java.util.Calendar;

import app.ui.anim.CredentialValidator;

/**
 * The sign-up form's rules: both names given, a credential of the tenant's type (email or phone), a
 * password given and repeated the same, and a real date of birth that isn't in the future.
 */
public final class SignUpValidationManager {

    public final CredentialValidator credentialValidator;
    public final AppResources resources;

    public SignUpValidationManager(CredentialValidator credentialValidator, AppResources resources) {
        this.credentialValidator = credentialValidator;
        this.resources = resources;
    }

    public final boolean validateFirstName(String firstName) {
        return credentialValidator.isNotBlank(firstName);
    }

    public final boolean validateLastName(String lastName) {
        return credentialValidator.isNotBlank(lastName);
    }

    public final boolean validateFullName(String firstName, String lastName) {
        // Both names must pass the same not-blank rule, and the last name is checked only when the
        // first passes.
        return validateFirstName(firstName) && validateLastName(lastName);
    }

    public final boolean validateCredential(String credential) {
        return credentialValidator.isValidInput(credential);
    }

    public final boolean validateConfirmation(String credential, String repeatCredential) {
        return credentialValidator.isConfirmationValid(credential, repeatCredential);
    }

    public final boolean validatePassword(String password) {
        return credentialValidator.isPasswordValid(password);
    }

    /**
     * The password must itself be valid, and the repeat equal to it.
     */
    public final boolean validateRepeatPassword(String password, String repeatPassword) {
        // Example: "abc123" typed twice passes only if validatePassword accepts "abc123". The
        // equality check runs only after that and is case-sensitive.
        return validatePassword(password) && password.equals(repeatPassword);
    }

    /**
     * Month is zero-based, as Calendar counts. A day that the month doesn't have (31 April) or a date
     * after today is not valid.
     */
    public final boolean validateDate(int day, int month, int year) {
        Calendar date = Calendar.getInstance();
        // clear zeroes every field, including the time, so the date is midnight at its start.
        // Today's date is therefore not after now and passes.
        date.clear();
        // Without leniency, getTimeInMillis rejects out-of-range fields instead of rolling them
        // over. Day 31 with month 3 (April) throws here, where a lenient calendar would give 1
        // May.
        date.setLenient(false);
        date.set(year, month, day);
        try {
            date.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        // The date is compared with the current moment. Tomorrow at midnight is after now, so it
        // gives false.
        return !date.after(Calendar.getInstance());
    }

    /**
     * Null when the form passes. An invalid credential gives a CredentialValidationError with the
     * message to show; any other failure a FormError. Fields are checked in form order.
     */
    public final SignUpManager.SignUpError validateSignUp(String firstName, String lastName, String credential, String password, String repeatPassword) {
        if (!validateFullName(firstName, lastName)) {
            return new SignUpManager.SignUpError.FormError();
        }
        if (!validateCredential(credential)) {
            // The message follows the validator's credential type: the phone text when it is
            // phone-based, the email text otherwise.
            int message = credentialValidator.isPhoneType() ? R.string.error_invalid_phone : R.string.error_invalid_email;
            return new SignUpManager.SignUpError.CredentialValidationError(resources.getString(message));
        }
        // The password rules and the repeat equality give the same FormError, so the caller can't
        // tell them apart from the result.
        if (!validateRepeatPassword(password, repeatPassword)) {
            return new SignUpManager.SignUpError.FormError();
        }
        return null;
    }
}

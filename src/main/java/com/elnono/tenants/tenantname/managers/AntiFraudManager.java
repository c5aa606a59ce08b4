/*
 * Counts failed logins in a private preferences file and turns the count into a timed lockout,
 * storing its end time next to the count. onLoginFailure raises the counter and then picks a
 * cooldown from the new total. getBanLiftDate, isBanned, getBanMessage and checkNotBanned all read
 * the stored end time back and treat a time already passed as no lockout. The RxJava transformers
 * wrap a login call: a 401 rejection that does not mention a pending account is counted, and while
 * a lockout is active it is replaced by LoginRestrictedException carrying the countdown text. A
 * successful login or activation wipes both stored values.
 */
package com.elnono.tenants.tenantname.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.error.PepperError;
import com.ssmctech.peppersdk.model.error.RestError;
import com.ssmctech.peppersdk.model.users.UserActivateResponse;
import com.ssmctech.peppersdk.model.users.UserLoginResponse;

import app.checkout.support.AppResources;
import app.util.format.AppNameFormatter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.util.Date;

/**
 * Throttles login attempts with a persisted failure counter and cooldowns that grow with the
 * number of failures.
 */
public final class AntiFraudManager {

    /**
     * Error given to login callers when a rejection comes while a local lockout is active; it
     * keeps the lockout text and the original server error, and getMessage returns the text as
     * passed in.
     */
    @SuppressWarnings("serial")
    public static final class LoginRestrictedException extends PepperError {
        public final String errorMessage;
        public final Throwable errorCause;

        public LoginRestrictedException(final String message, final Throwable cause) {
            super(message, cause);
            errorMessage = message;
            errorCause = cause;
        }

        @Override
        public String getMessage() {
            return errorMessage;
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Preference keys: one holds the running count of counted failures, the other the lockout end
     * in epoch milliseconds.
     */
    private static final String KEY_FAILS = "fail_count";
    private static final String KEY_LOCK_UNTIL = "ban_lift_timestamp";
    private static final long ONE_MINUTE_MS = 60_000L;

    public final SharedPreferences storage;
    public final AppResources resourceManager;

    public AntiFraudManager(final @NonNull Context context, final @NonNull AppResources resourceManager) {
        this.resourceManager = resourceManager;
        // Both keys live in a private preferences file, so the counter and the lockout survive app
        // restarts until clearBan removes them.
        this.storage = context.getSharedPreferences("security", Context.MODE_PRIVATE);
    }

    /**
     * Completes normally when a login attempt may proceed, or emits a {@link PepperError}
     * containing a user facing lockout message.
     */
    public final @NonNull Completable checkNotBanned() {
        // fromAction defers the check until subscription, so the lockout is judged when the login
        // is attempted rather than when this Completable is built.
        return Completable.fromAction(() -> {
            final Date banLiftDate = banLiftDateOf(this);
            if (banLiftDate != null && banLiftDate.after(new Date())) {
                throw new PepperError(banMessageOf(this));
            }
        });
    }

    /**
     * Chooses the cooldown from the count after the latest failure: 3 gives one minute, 4 gives
     * two, and any count above 5 gives five; every other count writes nothing and leaves any
     * earlier end time in place. For example, a fourth failure at time T stores T + 120000 ms.
     */
    public final synchronized void applyBanForFailures(final int failureCount) {
        final Long cooldown;
        if (failureCount == 3) {
            cooldown = ONE_MINUTE_MS;
        } else if (failureCount == 4) {
            cooldown = ONE_MINUTE_MS * 2;
        } else if (failureCount > 5) {
            cooldown = ONE_MINUTE_MS * 5;
        } else {
            cooldown = null;
        }
        if (cooldown != null) {
            final SharedPreferences preferences = storage;
            final SharedPreferences.Editor editor = preferences.edit();
            // The end is measured from now, so a later failure replaces the previous end time
            // rather than adding to it.
            editor.putLong(
                KEY_LOCK_UNTIL,
                System.currentTimeMillis() + cooldown
            );
            editor.apply();
        }
    }

    public final synchronized int getFailureCount() {
        return storage.getInt(KEY_FAILS, 0);
    }

    /**
     * Returns the stored end time only while it lies in the future; a missing key or a time
     * already passed both give null, so an expired lockout stops applying without any cleanup.
     */
    public final Date getBanLiftDate() {
        final Date banLiftDate;
        if (storage.contains(KEY_LOCK_UNTIL)) {
            final Date expiry = new Date(
                storage.getLong(KEY_LOCK_UNTIL, System.currentTimeMillis() - 1)
            );
            banLiftDate = expiry.after(new Date()) ? expiry : null;
        } else {
            banLiftDate = null;
        }
        return banLiftDate;
    }

    /**
     * Builds the localized lockout text from the time left, or returns null when no lockout is
     * active. With 150000 ms left, minutes is 2 and seconds is 30, each followed by its plural
     * word; under one minute only the seconds part is shown.
     */
    @SuppressLint("StringFormatInvalid")
    public final String getBanMessage() {
        final String banMessage;
        final Date banLiftDate = getBanLiftDate();
        if (banLiftDate != null) {
            // The clock is read again here, so the time left can be a little shorter than when
            // getBanLiftDate made its check.
            final long banDurationMs = banLiftDate.getTime() - System.currentTimeMillis();
            final int banDurationLeftM = (int) (banDurationMs / 60000);
            final int banDurationLeftS = (int) ((banDurationMs % 60000) / 1000);
            final String banDurationLeftMStr = resourceManager.getQuantityString(R.plurals.time_unit_minute_plural, banDurationLeftM);
            final String banDurationLeftSStr = resourceManager.getQuantityString(R.plurals.time_unit_second_plural, banDurationLeftS);
            final String banDurationLeftD;
            if (banDurationLeftM > 0) {
                banDurationLeftD = "" + banDurationLeftM + ' ' + banDurationLeftMStr + ' ' + banDurationLeftS + ' ' + banDurationLeftSStr;
            } else {
                banDurationLeftD = "" + banDurationLeftS + ' ' + banDurationLeftSStr;
            }
            banMessage = resourceManager.getString(
                R.string.error_login_restricted,
                AppNameFormatter.format(banDurationLeftD)
            );
        } else {
            banMessage = null;
        }
        return banMessage;
    }

    /**
     * Order matters: the count is raised first so the cooldown is chosen from the new total;
     * SharedPreferences.apply updates the in-memory values at once, so getFailureCount already
     * sees the new value.
     */
    public final void onLoginFailure() {
        incrementFailCount();
        applyBanForFailures(getFailureCount());
    }

    public final synchronized void incrementFailCount() {
        final int failures = getFailureCount() + 1;
        final SharedPreferences preferences = storage;
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_FAILS, failures);
        editor.apply();
    }

    public final boolean isBanned() {
        Date date = getBanLiftDate();
        return date != null && date.after(new Date());
    }

    /**
     * Only a RestError with code 401 and a non-null message counts, and only if the message does
     * not contain "pending" in any letter case; the regex flags ignore case and let . cross line
     * breaks, so a multi-line message that mentions pending is also excluded.
     */
    public final boolean isRestrictionError (final Throwable error) {
        return (
            error instanceof RestError &&
                ((RestError) error).getCode() == 401 &&
                error.getMessage() != null &&
                !error.getMessage().matches("(?isu:.*pending.*)")
        );
    }

    /**
     * Removes both the counter and the end time, so the next failure starts counting again from
     * one.
     */
    public final synchronized void clearBan() {
        final SharedPreferences preferences = storage;
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_FAILS);
        editor.remove(KEY_LOCK_UNTIL);
        editor.apply();
    }

    /**
     * Counting happens in doOnError before onErrorResumeNext checks the lockout, so the failure
     * that starts a lockout is itself reported as LoginRestrictedException. Errors that are not
     * restrictions, and restrictions with no active lockout, pass through unchanged. A successful
     * response clears all stored state.
     */
    public final @NonNull SingleTransformer<UserLoginResponse, UserLoginResponse> loginFailureTransformer() {
        return upstream ->
            upstream
                .doOnError(error -> {
                    if (isRestrictionErrorOf(this, error)) {
                        recordFailureOf(this);
                    }
                })
                .onErrorResumeNext(error -> {
                    final Single<UserLoginResponse> result;
                    if (isRestrictionErrorOf(AntiFraudManager.this, error) && isBannedOf(AntiFraudManager.this)) {
                        // When an auth was rejected because of the local anti-fraud rules, forward the
                        // specific error to the caller
                        final String message = banMessageOf(AntiFraudManager.this);
                        result = Single.error(new LoginRestrictedException(message, error));
                    } else {
                        result = Single.error(error);
                    }
                    return result;
                })
                .doOnSuccess(response -> clearBanOf(this));
    }

    /**
     * Only resets the stored state on success; failures are not counted by this transformer.
     */
    public final @NonNull SingleTransformer<UserLoginResponse, UserLoginResponse> loginSuccessTransformer() {
        return upstream -> upstream.doOnSuccess(response -> clearBanOf(this));
    }

    /**
     * Same reset as loginSuccessTransformer, applied to account activation responses.
     */
    public final @NonNull SingleTransformer<UserActivateResponse, UserActivateResponse> activateSuccessTransformer() {
        return upstream -> upstream.doOnSuccess(response -> clearBanOf(this));
    }

    /**
     * Static helpers used by the lambdas above; each one only forwards to the matching instance
     * method of the given manager.
     */
    public static final Date banLiftDateOf(AntiFraudManager model) { return model.getBanLiftDate(); }

    public static final String banMessageOf(AntiFraudManager model) { return model.getBanMessage(); }

    public static final void recordFailureOf(AntiFraudManager model) { model.onLoginFailure(); }

    public static final boolean isBannedOf(AntiFraudManager model) { return model.isBanned(); }

    public static final boolean isRestrictionErrorOf(AntiFraudManager model, final Throwable error) { return model.isRestrictionError(error); }

    public static final void clearBanOf(AntiFraudManager model) { model.clearBan(); }

    public static final class Companion { }
}

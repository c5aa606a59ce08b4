/*
 * Shared failure listener for the token fetch in FcmTokenManager. It only sends the exception to
 * Crashlytics, so a failed fetch is reported but not retried here.
 */
package app.checkout.support;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenFailureListener implements OnFailureListener {
    public static final FcmTokenFailureListener instance = new FcmTokenFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
        FirebaseCrashlytics.getInstance().recordException(exc);
    }
}

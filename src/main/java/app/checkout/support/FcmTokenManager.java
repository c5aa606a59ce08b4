/*
 * Keeps the server's copy of this device's Firebase Cloud Messaging token current.
 * fetchAndUpdateToken gets the token from FirebaseMessaging and calls uploadToken when forced or
 * when the token differs from the one in StorageHelper. uploadToken sends it through
 * PepperRepository only for a logged-in user, and stores it locally only after that call succeeds.
 * Fetch failures go to Crashlytics and upload failures to the app log.
 */
package app.checkout.support;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ssmctech.peppersdk.model.users.User;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.ui.anim.AppLogger;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class FcmTokenManager {

    public static final Companion Companion = new Companion();

    public final StorageHelper storageHelper;
    public final PepperRepository sdkHelper;

    public FcmTokenManager(
            StorageHelper storageHelper,
            PepperRepository sdkHelper
    ) {
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        this.storageHelper = storageHelper;
        this.sdkHelper = sdkHelper;
    }

    /**
     * Static accessor the anonymous listeners use to reach the enclosing manager's storageHelper.
     */
    public static final StorageHelper getStorageHelper(FcmTokenManager manager) {
        return manager.storageHelper;
    }

    public final void fetchAndUpdateToken(boolean force) {
        FirebaseMessaging firebaseInstance = FirebaseMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseInstance, "FirebaseMessaging.getInstance()");
        firebaseInstance.getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public final void onSuccess(String token) {
                Intrinsics.checkNotNullParameter(token, "token");
                // Upload only when forced or when the token differs from the stored one
                if (force || !TextUtils.equals(token, FcmTokenManager.getStorageHelper(FcmTokenManager.this).getFcmToken())) {
                    uploadToken(token);
                }
            }
        }).addOnFailureListener(FcmTokenFailureListener.instance);
    }

    @SuppressLint({"CheckResult"})
    public final void uploadToken(String token) {
        // When logged out nothing is sent or stored. The stored token then stays old, so the next
        // non-forced fetch still sees a difference and tries again.
        if (this.storageHelper.isLoggedIn()) {
            this.sdkHelper.fetchUserWithCode(token, null).subscribe(new Consumer<User>() {
                @Override
                public final void accept(User it) {
                    // Stored only on success, so a failed upload leaves the old value and a later
                    // refresh retries.
                    FcmTokenManager.getStorageHelper(FcmTokenManager.this).setFcmToken(token);
                    AppLogger.logInfo("FcmTokenManager", "Token updates successfully");
                }
            }, FcmTokenErrorConsumer.instance);
        }
    }

    public final void refreshToken() {
        fetchAndUpdateToken$default(this, false, 1, null);
    }

    /**
     * Fills in the default for force. When bit 1 of mask is set, force becomes false whatever was
     * passed, so refreshToken's call with mask 1 always does a non-forced update. The marker
     * argument is not read.
     */
    public static void fetchAndUpdateToken$default(FcmTokenManager fcmTokenManager, boolean force, int mask, Object marker) {
        if ((mask & 1) != 0) {
            force = false;
        }
        fcmTokenManager.fetchAndUpdateToken(force);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

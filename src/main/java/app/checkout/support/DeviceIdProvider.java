/*
 * Produces an optional device identifier as a Single, but only when the tenant settings enable
 * unique device verification. It tries three sources in order: the id already kept in
 * StorageHelper, then the Android secure ANDROID_ID setting, and last a Firebase Installations id
 * fetched asynchronously through RxTasks bound to the activity. Every path ends in a Single of
 * Optional. A disabled setting, a missing content resolver or a failed Firebase fetch each give an
 * empty Optional rather than an error.
 */
package app.checkout.support;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.provider.Settings;

import com.google.firebase.installations.FirebaseInstallations;

import app.ui.base.BaseActivity;
import app.ui.base.optional.Optional;
import app.api.repository.StorageHelper;

import io.ashdavies.rx.rxtasks.RxTasks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.Single;

public final class DeviceIdProvider {

    public final BaseActivity<?, ?, ?> activity;
    public final TenantSettingsManager configDataManager;
    public final StorageHelper storageHelper;

    public DeviceIdProvider(BaseActivity<?, ?, ?> activity, TenantSettingsManager configDataManager, StorageHelper storageHelper) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        this.activity = activity;
        this.configDataManager = configDataManager;
        this.storageHelper = storageHelper;
    }

    @SuppressLint("HardwareIds")
    public final Single<Optional<String>> getDeviceId() {
        Single<Optional<String>> result;
        if (configDataManager.isUniqueDeviceVerificationEnabled()) {
            String previousDeviceId = storageHelper.getStoredDeviceId();
            // A stored id counts only if it is non-null and not just whitespace; for example, "  "
            // falls through to a fresh lookup.
            if ((!(previousDeviceId == null || StringsKt.isBlank(previousDeviceId))) ? true : false) {
                result = Single.just(Optional.factory.of(previousDeviceId));
                Intrinsics.checkNotNullExpressionValue(result, "Single.just(Optional.of(previousDeviceId))");
            } else {
                ContentResolver contentResolver = activity.getContentResolver();
                // Without a content resolver the secure setting can't be read, so absent is
                // returned at once and Firebase is not tried either.
                if (contentResolver == null) {
                    result = Single.just(Optional.factory.empty());
                    Intrinsics.checkNotNullExpressionValue(result, "Single.just(Optional.absent())");
                    return result;
                }
                String ssaid = Settings.Secure.getString(contentResolver, "android_id");
                // A null or blank ANDROID_ID falls back to Firebase: the Task becomes a Single,
                // its id is wrapped as present, and any task failure resumes as absent.
                if ((ssaid == null || StringsKt.isBlank(ssaid)) ? true : false) {
                    FirebaseInstallations mFirebaseInstallations = FirebaseInstallations.getInstance();
                    Intrinsics.checkNotNullExpressionValue(mFirebaseInstallations, "FirebaseInstallations.getInstance()");
                    com.google.android.gms.tasks.Task<String> task = mFirebaseInstallations.getId();
                    Intrinsics.checkNotNullExpressionValue(task, "FirebaseInstallations.getInstance().id");
                    result = RxTasks.toSingle(task, activity).map(PresentStringMapper.INSTANCE).onErrorResumeNext(AbsentOnErrorMapper.INSTANCE);
                } else {
                    result = Single.just(Optional.factory.of(ssaid));
                }
                Intrinsics.checkNotNullExpressionValue(result, "if (ssaid.isNullOrBlank(\u2026.of(ssaid))\n            }");
            }
        } else {
            // Verification is disabled, so no source is consulted at all.
            result = Single.just(Optional.factory.empty());
            Intrinsics.checkNotNullExpressionValue(result, "Single.just(Optional.absent())");
        }
        return result;
    }
}

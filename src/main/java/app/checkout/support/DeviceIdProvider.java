package app.checkout.support;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.provider.Settings;

import d.d.b.t.g_2;

import app.ui.base.BaseActivity;
import app.ui.base.optional.Optional;
import app.api.repository.StorageHelper;

import f.a.a.a.b_2;

import i.c0.d.l_2;
import i.j0.t;

import io.reactivex.x;

public final class DeviceIdProvider {

    public final BaseActivity<?, ?, ?> activity;
    public final ConfigDataManager configDataManager;
    public final StorageHelper storageHelper;

    public DeviceIdProvider(BaseActivity<?, ?, ?> activity, ConfigDataManager configDataManager, StorageHelper storageHelper) {
        l_2.g(activity, "activity");
        l_2.g(configDataManager, "configDataManager");
        l_2.g(storageHelper, "storageHelper");
        this.activity = activity;
        this.configDataManager = configDataManager;
        this.storageHelper = storageHelper;
    }

    @SuppressLint("HardwareIds")
    public final x<Optional<String>> getDeviceId() {
        x<Optional<String>> result;
        if (configDataManager.isUniqueDeviceVerificationEnabled()) {
            String previousDeviceId = storageHelper.getStoredDeviceId();
            // A stored id that passes the check is returned as is, and no new id is read. This
            // method never writes the stored id.
            if ((!(previousDeviceId == null || t.z(previousDeviceId))) ? true : false) {
                result = x.u(Optional.factory.of(previousDeviceId));
                l_2.f(result, "Single.just(Optional.of(previousDeviceId))");
            } else {
                ContentResolver contentResolver = activity.getContentResolver();
                if (contentResolver == null) {
                    result = x.u(Optional.factory.empty());
                    l_2.f(result, "Single.just(Optional.absent())");
                    return result;
                }
                // "android_id" is the Settings.Secure key for the device Android ID.
                String ssaid = Settings.Secure.getString(contentResolver, "android_id");
                if ((ssaid == null || t.z(ssaid)) ? true : false) {
                    g_2 mFirebaseInstallations = g_2.k();
                    l_2.f(mFirebaseInstallations, "FirebaseInstallations.getInstance()");
                    d.d.a.c.o.g_2<String> task = mFirebaseInstallations.getId();
                    l_2.f(task, "FirebaseInstallations.getInstance().id");
                    // Errors from the Firebase lookup become an absent value, so this Single does
                    // not fail.
                    result = b_2.c(task, activity).v(PresentStringMapper.INSTANCE).x(AbsentOnErrorMapper.INSTANCE);
                } else {
                    result = x.u(Optional.factory.of(ssaid));
                }
                l_2.f(result, "if (ssaid.isNullOrBlank(\u2026.of(ssaid))\n            }");
            }
        } else {
            result = x.u(Optional.factory.empty());
            l_2.f(result, "Single.just(Optional.absent())");
        }
        return result;
    }
}

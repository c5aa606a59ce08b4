/*
 * Creates AppReviewManager instances in dagger's factory form: create stores two providers, get
 * pulls the current BaseActivity and TenantSettingsManager from them, and newInstance calls the
 * AppReviewManager constructor directly without any providers.
 */
package app.checkout.support;

import app.ui.base.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityManagerFactory implements Factory<AppReviewManager> {
  public final Provider<BaseActivity<?, ?, ?>> baseActivity;

  public final Provider<TenantSettingsManager> configDataManager;

  public ActivityManagerFactory(Provider<BaseActivity<?, ?, ?>> baseActivity,
      Provider<TenantSettingsManager> configDataManager) {
    this.baseActivity = baseActivity;
    this.configDataManager = configDataManager;
  }

  @Override
  public AppReviewManager get() {
    // Both providers are read again on every call, and a new AppReviewManager is built each time.
    return newInstance(baseActivity.get(), configDataManager.get());
  }

  public static ActivityManagerFactory create(Provider<BaseActivity<?, ?, ?>> baseActivity,
      Provider<TenantSettingsManager> configDataManager) {
    return new ActivityManagerFactory(baseActivity, configDataManager);
  }

  public static AppReviewManager newInstance(BaseActivity<?, ?, ?> baseActivity, TenantSettingsManager configDataManager) {
    return new AppReviewManager(baseActivity, configDataManager);
  }
}

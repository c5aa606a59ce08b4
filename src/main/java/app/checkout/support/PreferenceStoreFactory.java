/*
 * Dagger factory for PreferenceStore. get() reads a Gson, a TenantSettingsManager and a Context
 * from its providers on each call and hands them to newInstance, so every call yields a new store.
 * create only wraps the providers, and newInstance constructs directly when the dependencies are
 * already at hand.
 */
package app.checkout.support;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    public final Provider<Gson> gsonProvider;
    public final Provider<TenantSettingsManager> configProvider;
    public final Provider<Context> contextProvider;

    public PreferenceStoreFactory(Provider<Gson> gsonProvider, Provider<TenantSettingsManager> configProvider, Provider<Context> contextProvider) {
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStore get() {
        // The argument order must match the PreferenceStore constructor: Gson, then the settings
        // manager, then the Context.
        return newInstance(gsonProvider.get(), configProvider.get(), contextProvider.get());
    }

    public static PreferenceStoreFactory create(Provider<Gson> gsonProvider,
                                              Provider<TenantSettingsManager> configProvider,
                                              Provider<Context> contextProvider) {
        return new PreferenceStoreFactory(gsonProvider,configProvider, contextProvider);
    }

    public static PreferenceStore newInstance(Gson gson,
                                            TenantSettingsManager configManager,
                                            Context context) {
        return new PreferenceStore(gson, configManager, context);
    }
}

/*
 * Dagger factory that produces a StorageHelper from SharedPreferences and a Gson instance: create
 * stores the providers, and get reads one value from each and hands them to newInstance, which
 * calls the StorageHelper constructor. Every get call yields a new StorageHelper.
 */
package app.api.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesGsonFactory implements Factory<StorageHelper> {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Gson> gsonProvider;

    public PreferencesGsonFactory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PreferencesGsonFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new PreferencesGsonFactory(preferencesProvider, gsonProvider);
    }

    public static StorageHelper newInstance(SharedPreferences preferences, Gson gson) {
        return new StorageHelper(preferences, gson);
    }

    @Override
    public StorageHelper get() {
        // Preferences are fetched before Gson, which matches the constructor's argument order.
        return newInstance(preferencesProvider.get(), gsonProvider.get());
    }
}

/*
 * Supplies PermissionsManager objects to Dagger. get reads the current BaseActivity and the Otto
 * Bus from their providers and passes both to the PermissionsManager constructor, creating a new
 * manager on each call.
 */
package app.checkout.support;

import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.ui.base.BaseActivity;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsManagerFactory implements Factory<PermissionsManager> {
    public final Provider<BaseActivity<?, ?, ?>> activityProvider;
    public final Provider<Bus> eventBusProvider;

    public PermissionsManagerFactory(Provider<BaseActivity<?, ?, ?>> provider, Provider<Bus> provider2) {
        this.activityProvider = provider;
        this.eventBusProvider = provider2;
    }

    @Override
    public PermissionsManager get() {
        return newInstance((BaseActivity) this.activityProvider.get(), (Bus) this.eventBusProvider.get());
    }

    public static PermissionsManagerFactory create(Provider<BaseActivity<?, ?, ?>> provider, Provider<Bus> provider2) {
        return new PermissionsManagerFactory(provider, provider2);
    }

    /**
     * Builds a manager from ready dependencies; get delegates here, so both paths construct it
     * alike.
     */
    public static PermissionsManager newInstance(BaseActivity<?, ?, ?> context, Bus eventBus) {
        return new PermissionsManager(context, eventBus);
    }
}

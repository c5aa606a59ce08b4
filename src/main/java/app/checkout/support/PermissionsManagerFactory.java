package app.checkout.support;

import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.ui.base.BaseActivity;

import d.n.g.b_2;

import e.c.c_2;

import g.a.a;

/**
 * Creates a new PermissionsManager on every get call. The activity and b_2 are pulled from their
 * providers at that moment, and nothing is cached.
 */
public final class PermissionsManagerFactory implements c_2<PermissionsManager> {
    public final a<BaseActivity<?, ?, ?>> activityProvider;
    public final a<b_2> eventBusProvider;

    public PermissionsManagerFactory(a<BaseActivity<?, ?, ?>> provider, a<b_2> provider2) {
        this.activityProvider = provider;
        this.eventBusProvider = provider2;
    }

    @Override
    public PermissionsManager get() {
        return newInstance((BaseActivity) this.activityProvider.get(), (b_2) this.eventBusProvider.get());
    }

    public static PermissionsManagerFactory create(a<BaseActivity<?, ?, ?>> provider, a<b_2> provider2) {
        return new PermissionsManagerFactory(provider, provider2);
    }

    /**
     * Static entry for callers that already hold both dependencies.
     */
    public static PermissionsManager newInstance(BaseActivity<?, ?, ?> context, b_2 eventBus) {
        return new PermissionsManager(context, eventBus);
    }
}

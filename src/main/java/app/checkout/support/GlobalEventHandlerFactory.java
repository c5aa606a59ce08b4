package app.checkout.support;

import com.elnono.tenants.tenantname.managers.GlobalEventHandler;

import app.ui.base.BaseActivity;

import d.n.g.b_2;

import e.c.c_2;

import g.a.a;

/**
 * Creates a new GlobalEventHandler on every get call. The activity and b_2 are pulled from their
 * providers at that moment, and nothing is cached.
 */
public final class GlobalEventHandlerFactory implements c_2<GlobalEventHandler> {
    public final a<BaseActivity<?, ?, ?>> contextProvider;
    public final a<b_2> busProvider;

    public GlobalEventHandlerFactory(a<BaseActivity<?, ?, ?>> contextProvider, a<b_2> busProvider) {
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
    }

    public static GlobalEventHandlerFactory create(a<BaseActivity<?, ?, ?>> contextProvider, a<b_2> busProvider) {
        return new GlobalEventHandlerFactory(contextProvider, busProvider);
    }

    @Override
    public GlobalEventHandler get() {
        return newInstance(contextProvider.get(), busProvider.get());
    }

    /**
     * Static entry for callers that already hold both dependencies.
     */
    public static GlobalEventHandler newInstance(BaseActivity<?, ?, ?> context, b_2 eventBus) {
        return new GlobalEventHandler(context, eventBus);
    }
}

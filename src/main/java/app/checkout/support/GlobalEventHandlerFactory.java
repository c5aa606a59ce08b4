/*
 * Supplies GlobalEventHandler objects to Dagger, building each from the current BaseActivity and
 * the Otto event Bus read from their providers. create wraps the two providers, and get makes a
 * new handler on each call.
 */
package app.checkout.support;

import com.elnono.tenants.tenantname.managers.GlobalEventHandler;

import app.ui.base.BaseActivity;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalEventHandlerFactory implements Factory<GlobalEventHandler> {
    public final Provider<BaseActivity<?, ?, ?>> contextProvider;
    public final Provider<Bus> busProvider;

    public GlobalEventHandlerFactory(Provider<BaseActivity<?, ?, ?>> contextProvider, Provider<Bus> busProvider) {
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
    }

    public static GlobalEventHandlerFactory create(Provider<BaseActivity<?, ?, ?>> contextProvider, Provider<Bus> busProvider) {
        return new GlobalEventHandlerFactory(contextProvider, busProvider);
    }

    @Override
    public GlobalEventHandler get() {
        return newInstance(contextProvider.get(), busProvider.get());
    }

    /**
     * Builds a handler from ready dependencies; get delegates here, so both paths construct it
     * alike.
     */
    public static GlobalEventHandler newInstance(BaseActivity<?, ?, ?> context, Bus eventBus) {
        return new GlobalEventHandler(context, eventBus);
    }
}

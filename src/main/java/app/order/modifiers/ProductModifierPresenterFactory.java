/*
 * Dagger factory holding one Provider per constructor argument of ProductModifierPresenter. get
 * asks every provider afresh and builds a new presenter on each call, so whether the dependencies
 * are shared between presenters depends on the providers' own scoping. create only wraps the
 * constructor, and newInstance builds a presenter from values already resolved.
 */
package app.order.modifiers;

import app.api.repository.CartStore;
import app.api.repository.StorageHelper;
import app.checkout.support.Basket;
import app.checkout.support.ModifierService;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductModifierPresenterFactory implements Factory<ProductModifierPresenter> {
    public final Provider<CartStore> cartProvider;

    public final Provider<Basket> orderServiceProvider;

    public final Provider<ModifierService> modifierServiceProvider;

    public final Provider<StorageHelper> checkoutStoreProvider;

    public final Provider<Bus> navigatorProvider;

    public ProductModifierPresenterFactory(Provider<CartStore> cartProvider, Provider<Basket> orderServiceProvider, Provider<ModifierService> modifierServiceProvider, Provider<StorageHelper> checkoutStoreProvider, Provider<Bus> navigatorProvider) {
        this.cartProvider = cartProvider;
        this.orderServiceProvider = orderServiceProvider;
        this.modifierServiceProvider = modifierServiceProvider;
        this.checkoutStoreProvider = checkoutStoreProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static ProductModifierPresenterFactory create(Provider<CartStore> cartProvider, Provider<Basket> orderServiceProvider, Provider<ModifierService> modifierServiceProvider, Provider<StorageHelper> checkoutStoreProvider, Provider<Bus> navigatorProvider) {
        return new ProductModifierPresenterFactory(cartProvider, orderServiceProvider, modifierServiceProvider, checkoutStoreProvider, navigatorProvider);
    }

    public static ProductModifierPresenter newInstance(CartStore cart, Basket orderService, ModifierService modifierService, StorageHelper checkoutStore, Bus navigator) {
        return new ProductModifierPresenter(cart, orderService, modifierService, checkoutStore, navigator);
    }

    /**
     * Providers are queried in constructor-parameter order, and a new presenter is returned on
     * every call.
     */
    @Override
    public ProductModifierPresenter get() {
        return newInstance(cartProvider.get(), orderServiceProvider.get(), modifierServiceProvider.get(), checkoutStoreProvider.get(), navigatorProvider.get());
    }
}

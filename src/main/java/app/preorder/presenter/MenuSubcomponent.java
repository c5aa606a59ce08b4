/*
 * Dagger-android injector for PreOrderCheckoutFragment, whose nested factory builds an injector
 * bound to the fragment it is given.
 */
package app.preorder.presenter;

import app.checkout.order.presenter.PreOrderCheckoutFragment;

public interface MenuSubcomponent extends dagger.android.AndroidInjector<PreOrderCheckoutFragment> {

    public interface MenuSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<PreOrderCheckoutFragment> {
    }

}

/*
 * Declares member injection for RecentOrderItemsFragment through Dagger-android, with a nested
 * factory that builds the injector for each instance.
 */
package app.preorder.presenter;

import app.recentorder.items.RecentOrderItemsFragment;

public interface CheckoutSubcomponent extends dagger.android.AndroidInjector<RecentOrderItemsFragment> {

    public interface CheckoutSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<RecentOrderItemsFragment> {
    }

}

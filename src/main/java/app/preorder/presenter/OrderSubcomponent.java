/*
 * Declares Dagger-android member injection for PreOrderMenuCategoriesFragment, with a nested
 * factory that creates the injector from a fragment instance.
 */
package app.preorder.presenter;

import app.menu.preorder.presenter.PreOrderMenuCategoriesFragment;

public interface OrderSubcomponent extends dagger.android.AndroidInjector<PreOrderMenuCategoriesFragment> {

    public interface OrderSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<PreOrderMenuCategoriesFragment> {
    }

}

/*
 * Dagger-android injector for PreOrderMainFragment, with a nested factory that creates an injector
 * for a given fragment instance.
 */
package app.preorder.presenter;

import app.preorder.menu.PreOrderMainFragment;

public interface CategorySubcomponent extends dagger.android.AndroidInjector<PreOrderMainFragment> {

    public interface CategorySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<PreOrderMainFragment> {
    }

}

package app.preorder.presenter;

import app.menu.preorder.presenter.PreOrderMenuCategoriesFragment;

/**
 * This interface and its nested builder must name the same type, PreOrderMenuCategoriesFragment.
 */
public interface OrderSubcomponent extends e.b.b_2<PreOrderMenuCategoriesFragment> {

    public interface OrderSubcomponentBuilder extends e.b.b_2.b_3<PreOrderMenuCategoriesFragment> {
    }

}

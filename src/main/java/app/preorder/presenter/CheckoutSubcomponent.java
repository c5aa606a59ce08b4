package app.preorder.presenter;

import app.recentorder.items.RecentOrderItemsFragment;

/**
 * This interface and its nested builder must name the same type, RecentOrderItemsFragment.
 */
public interface CheckoutSubcomponent extends e.b.b_2<RecentOrderItemsFragment> {

    public interface CheckoutSubcomponentBuilder extends e.b.b_2.b_3<RecentOrderItemsFragment> {
    }

}

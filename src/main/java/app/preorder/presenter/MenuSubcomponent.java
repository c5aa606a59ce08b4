package app.preorder.presenter;

import app.checkout.order.presenter.PreOrderCheckoutFragment;

/**
 * This interface and its nested builder must name the same type, PreOrderCheckoutFragment.
 */
public interface MenuSubcomponent extends e.b.b_2<PreOrderCheckoutFragment> {

    public interface MenuSubcomponentBuilder extends e.b.b_2.b_3<PreOrderCheckoutFragment> {
    }

}

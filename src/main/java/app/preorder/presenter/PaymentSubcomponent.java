package app.preorder.presenter;

import app.preorder.checkout.CheckoutScreen;

/**
 * This interface and its nested builder must name the same type, CheckoutScreen.
 */
public interface PaymentSubcomponent extends e.b.b_2<CheckoutScreen> {

    public interface PaymentSubcomponentBuilder extends e.b.b_2.b_3<CheckoutScreen> {
    }

}

package app.preorder.presenter;

import app.preorder.checkout.CheckoutScreen;

/**
 * This interface and its nested builder must name the same type, CheckoutScreen.
 */
public interface PaymentSubcomponent extends dagger.android.AndroidInjector<CheckoutScreen> {

    public interface PaymentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<CheckoutScreen> {
    }

}

/*
 * Wraps the static inflate call of RegisterStripeCardBinding in a Kotlin Function3 so it can be
 * passed around as a value. It holds no state, so one shared instance serves every caller.
 */
package app.payment.cardentry.stripe;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.RegisterStripeCardBinding;

import kotlin.jvm.functions.Function3;

final class BindingInflater
    implements Function3<LayoutInflater, ViewGroup, Boolean, RegisterStripeCardBinding> {

    static final BindingInflater INSTANCE = new BindingInflater();

    private BindingInflater() {
    }

    @Override
    public RegisterStripeCardBinding invoke(
        LayoutInflater inflater,
        ViewGroup container,
        Boolean attachToParent
    ) {
        return RegisterStripeCardBinding.inflate(inflater, container, attachToParent);
    }
}

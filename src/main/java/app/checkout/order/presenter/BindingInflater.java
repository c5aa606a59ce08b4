/*
 * Exposes the binding's static inflate method as a three-argument Kotlin function object, so code
 * expecting a Function3 can inflate the checkout layout. The generic invoke unboxes its arguments
 * and delegates to the typed invoke, which simply returns the inflated binding.
 */
package app.checkout.order.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.PreorderCheckoutBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(3, PreorderCheckoutBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentPreorderCheckoutBinding;",
                0);
    }

    public final PreorderCheckoutBinding invoke(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        PreorderCheckoutBinding inflated = PreorderCheckoutBinding.inflate(inflater, viewGroup, attachToParent);
        return inflated;
    }

    @Override
    public Object invoke(Object inflater, Object viewGroup, Object attachToParent) {
        // Each argument is cast; a null or non-Boolean third argument throws instead of defaulting
        // to false.
        return invoke((LayoutInflater) inflater, (ViewGroup) viewGroup, ((Boolean) attachToParent).booleanValue());
    }
}

/*
 * Wraps the static PreorderOc2BasketQuantityBinding.inflate method as a three-argument Kotlin
 * function object, so PreorderOC2BasketQuantityDialog can hand this one shared singleton to its
 * base class as the binding factory. The base class calls invoke with untyped arguments, and
 * invoke casts them and forwards to inflate.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.PreorderOc2BasketQuantityBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PreorderOC2BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final PreorderOC2BindingInflater INSTANCE = new PreorderOC2BindingInflater();

    public PreorderOC2BindingInflater() {
        super(3, PreorderOc2BasketQuantityBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/DialogPreorderOc2BasketQuantityBinding;",
                0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The third argument is cast to Boolean and unboxed, so a null throws NullPointerException
        // and a non-Boolean throws ClassCastException.
        return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }

    public final PreorderOc2BasketQuantityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return PreorderOc2BasketQuantityBinding.inflate(layoutInflater, viewGroup, z);
    }
}

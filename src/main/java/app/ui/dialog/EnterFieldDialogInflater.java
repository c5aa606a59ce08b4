/*
 * Adapts EnterFieldBinding.inflate to a Kotlin three-argument function, so EnterFieldDialog's
 * getBindingInflater can return the shared INSTANCE. The base class can then inflate the binding
 * without naming the type.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EnterFieldBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EnterFieldDialogInflater extends FunctionReferenceImpl implements Function3 {
    public static final EnterFieldDialogInflater INSTANCE = new EnterFieldDialogInflater();

    public EnterFieldDialogInflater() {
        super(3, EnterFieldBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentEnterFieldBinding;", 0);
    }

    public final EnterFieldBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return EnterFieldBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Casts its untyped arguments and unboxes the Boolean, so a null flag or a wrong type
        // throws before any inflation.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}

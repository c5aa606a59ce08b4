/*
 * Wraps EnterFieldSheetBinding.inflate as a Kotlin three-argument function. The bottom sheet
 * returns the single INSTANCE from getBindingInflater, and callers invoke it with inflater, parent
 * and the attach flag.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EnterFieldSheetBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EnterFieldSheetInflater extends FunctionReferenceImpl implements Function3 {
    public static final EnterFieldSheetInflater INSTANCE = new EnterFieldSheetInflater();

    public EnterFieldSheetInflater() {
        super(3, EnterFieldSheetBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentEnterFieldSheetBinding;", 0);
    }

    public final EnterFieldSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return EnterFieldSheetBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The casts require a LayoutInflater, a ViewGroup and a non-null Boolean; anything else
        // throws instead of inflating.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}

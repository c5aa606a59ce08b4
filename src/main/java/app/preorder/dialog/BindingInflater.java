/*
 * Function-reference wrapper that lets the dialog base class inflate DialogSimpleProductBinding
 * through a generic three-argument function. The arguments are the layout inflater, the parent
 * group and the attach flag. invoke casts and unboxes its arguments, then delegates to the
 * binding's static inflate.
 */
package app.preorder.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.DialogSimpleProductBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Arity 3 plus the owner class, method name and signature string describe the referenced
        // method to the function-reference base class.
        super(3, DialogSimpleProductBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/DialogSimpleProductOc2Binding;", 0);
    }

    public final DialogSimpleProductBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        return DialogSimpleProductBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The third argument must be a non-null Boolean, since it is unboxed here.
        return this.inflate((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }
}

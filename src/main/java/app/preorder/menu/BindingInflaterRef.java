/*
 * Exposes PreorderMenuBinding.inflate as a Kotlin three-argument function reference. The fragment
 * returns it from getBindingInflater, so the base fragment can inflate the screen's view binding.
 * The super call gives the reference its arity of 3, its owner class, its name and its JVM
 * signature string, which Kotlin reflection uses.
 */
package app.preorder.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.PreorderMenuBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflaterRef extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflaterRef INSTANCE
            = new BindingInflaterRef();

    public final PreorderMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return PreorderMenuBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // The boxed Boolean from the generic call is unboxed into the attachToParent flag, so a
        // null third argument would throw here.
        return inflate((LayoutInflater) o, (ViewGroup) o1, (Boolean) o2);
    }

    public BindingInflaterRef() {
        super(
                3,
                PreorderMenuBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentPreorderMenuOc2Binding;",
                0
        );
    }
}

/*
 * Function reference that inflates the categories screen's view binding; the fragment's
 * getBindingInflater hands out this shared instance. invoke unboxes its three untyped arguments
 * and delegates to inflate, which requires a non-null LayoutInflater and passes the parent and the
 * attach flag through unchanged.
 */
package app.menu.preorder.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.PreorderMenuCategoriesBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Registers arity 3 together with the owner class, method name and JVM signature of the
        // referenced static inflate method.
        super(3, PreorderMenuCategoriesBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentPreorderMenuCategoriesBinding;", 0);
    }

    public final PreorderMenuCategoriesBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return PreorderMenuCategoriesBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Unboxing the third argument into the boolean parameter throws if that argument is null.
        return inflate((LayoutInflater) o, (ViewGroup) o1, (Boolean) o2);
    }
}

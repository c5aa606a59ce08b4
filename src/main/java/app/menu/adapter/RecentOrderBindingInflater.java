/*
 * Wraps the generated recent-order binding's static inflate as a Function3 singleton for
 * RecentOrderViewHolder. Because it implements the raw Function3, the erased invoke casts each
 * Object argument and hands off to the typed overload, which calls inflate.
 */
package app.menu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.RecentOrderItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecentOrderBindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final RecentOrderBindingInflater INSTANCE = new RecentOrderBindingInflater();


    @NotNull
    public final RecentOrderItemBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return RecentOrderItemBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    public RecentOrderItemBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent);
    }

    /**
     * An argument of the wrong type fails here with ClassCastException, and a null attach flag
     * fails with NullPointerException when it is unboxed.
     */
    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object attachToParent) {
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, (Boolean) attachToParent);
    }


    /**
     * Passes arity 3, the owning binding class and the function name to the function-reference
     * base.
     */
    public RecentOrderBindingInflater() {
        super(3, RecentOrderItemBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemMenuRecentOrdersBinding;", 0);
    }
}

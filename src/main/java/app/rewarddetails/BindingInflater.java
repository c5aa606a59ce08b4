/*
 * Kotlin function-reference object that lets the three-argument
 * RewardDetailsFragmentBinding.inflate be passed around as a Function3; the fragment returns its
 * single instance from getBindingInflater.
 */
package app.rewarddetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.RewardDetailsFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public final RewardDetailsFragmentBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return RewardDetailsFragmentBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object var1, Object var2, Object var3) {
        // Arguments are cast without checks, and a null third argument fails when it is unboxed to
        // boolean.
        return inflate((LayoutInflater) var1, (ViewGroup) var2, (Boolean) var3);
    }

    public BindingInflater() {
        // Arity 3, owning class, name and signature are the reflection metadata of the referenced
        // function.
        super(3, RewardDetailsFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentRewadDetailsBinding;", 0);
    }
}

/*
 * Wraps the onboarding binding's static three-argument inflate method in a single shared Kotlin
 * Function3 object, so the fragment can hand the base class one value that builds its view
 * binding. invoke casts the untyped arguments and delegates to inflate, which requires a non-null
 * inflater.
 */
package onboarding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.FragmentOnboardingBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Arity 3, the owning class, the method name and its JVM signature describe the referenced
        // method to Kotlin's function-reference metadata.
        super(3, FragmentOnboardingBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentOnboardingBinding;",
                0);
    }

    public final FragmentOnboardingBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return FragmentOnboardingBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Casting p3 to Boolean unboxes it, so a null attach flag throws NullPointerException
        // here.
        return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }
}

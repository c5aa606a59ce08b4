/*
 * Wraps the reset-password binding's static inflate method in a single shared Kotlin Function3
 * object that the reset fragment returns to its base class. invoke casts the untyped arguments and
 * delegates to inflate, which requires a non-null inflater.
 */
package passwordreset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ResetPasswordBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(3, ResetPasswordBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentResetPasswordBinding;",
                0);
    }

    public final ResetPasswordBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return ResetPasswordBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Casting p3 to Boolean unboxes it, so a null attach flag throws NullPointerException
        // here.
        return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }
}

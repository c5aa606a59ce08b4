/*
 * Function-reference object that inflates the forgot-password view binding; ResetFragment returns
 * it as its binding inflater, and callers of invoke pass boxed arguments that are cast back to the
 * typed inflate call.
 */
package login.reset.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ForgotPasswordFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InflateFunction extends FunctionReferenceImpl implements Function3 {

    public static final InflateFunction INSTANCE = new InflateFunction();

    public final ForgotPasswordFragmentBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");

        return ForgotPasswordFragmentBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // A null Boolean for the attach flag would throw on unboxing before inflate runs.
        return inflate((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }

    public InflateFunction() {
        // Arity 3 matches the three arguments of invoke; the owner class, name and signature
        // identify the referenced inflate method.
        super(3, ForgotPasswordFragmentBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentForgotPasswordBinding;",
                0);
    }
}

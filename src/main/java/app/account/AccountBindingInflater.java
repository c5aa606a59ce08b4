/*
 * Adapts AccountBinding.inflate into a three-argument Kotlin function object, kept as one shared
 * singleton, which AccountFragment hands out as its binding inflater; invoke casts the arguments
 * and delegates to inflate20.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.AccountBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to AccountBinding.inflate, used as the fragment's binding inflater
public final class AccountBindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final AccountBindingInflater INSTANCE = new AccountBindingInflater();

    public final AccountBinding inflate20(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AccountBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The third argument is unboxed, so a null or non-Boolean value throws here instead of
        // reaching inflate.
        return inflate20((LayoutInflater)inflater, (ViewGroup)parent, ((Boolean)attachToParent).booleanValue());
    }

    public AccountBindingInflater() {
        // Hands FunctionReferenceImpl the arity 3 and the target's class, name and signature.
        super(3, AccountBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentAccountBinding;",
                0);
    }
}

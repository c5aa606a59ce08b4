/*
 * Wraps SecondaryCredentialBinding.inflate as a three-argument function object, so the secondary
 * credential fragment can hand its binding inflater to the base fragment. invoke casts its untyped
 * arguments and forwards them. A single shared INSTANCE is built when the class loads.
 */
package signup.credential;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.SecondaryCredentialBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class Inflater extends FunctionReferenceImpl implements Function3 {

    public static final Inflater INSTANCE;


    public Inflater() {
        super(3, SecondaryCredentialBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentSignUpSecondaryCredentialBinding;"
                , 0);
    }

    /**
     * Rejects a null LayoutInflater but passes a null parent through to inflate.
     */
    public final SecondaryCredentialBinding inflate3(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return SecondaryCredentialBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The Boolean is unboxed on its way to inflate3, so a null third argument throws a
        // NullPointerException.
        return inflate3((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    static {
        final Inflater instance = new Inflater();
        INSTANCE = instance;
    }


}

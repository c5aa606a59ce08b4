/*
 * Wraps EnterDobBinding.inflate as a three-argument function object for the date-of-birth
 * fragment. invoke casts its untyped arguments and forwards them. The single INSTANCE is created
 * when the class loads.
 */
package signup.dob;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EnterDobBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class Inflater extends FunctionReferenceImpl implements Function3 {

    public static final Inflater INSTANCE;


    public Inflater() {
        super(3, EnterDobBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentEnterDobBinding;"
                , 0);
    }

    public final EnterDobBinding inflate2(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return EnterDobBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The third argument is unboxed, so a null Boolean throws. inflate2 rejects a null
        // LayoutInflater but allows a null parent.
        return inflate2((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    static {
        final Inflater instance = new Inflater();
        INSTANCE = instance;
    }


}

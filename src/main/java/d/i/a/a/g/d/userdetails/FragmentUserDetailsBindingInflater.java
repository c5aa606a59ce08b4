/*
 * Adapts UserDetailsFragmentBinding.inflate into a Kotlin three-argument function, which the
 * fragment's getBindingInflater returns as a shared singleton. invoke casts each Object argument
 * to its real type and delegates to inflate; the third argument is unboxed from Boolean, so a null
 * there fails with an exception.
 */
package d.i.a.a.g.d.userdetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.UserDetailsFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FragmentUserDetailsBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final FragmentUserDetailsBindingInflater INSTANCE = new FragmentUserDetailsBindingInflater();

    public final UserDetailsFragmentBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        return UserDetailsFragmentBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }

    public FragmentUserDetailsBindingInflater() {
        // The superclass receives the arity, the owning class, the method name and the JVM
        // signature that describe the referenced inflate method.
        super(3, UserDetailsFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentUserDetailsBinding;", 0);
    }
}

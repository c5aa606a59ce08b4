/*
 * Adapts the binding class's static inflate method into a shared three-argument Kotlin function
 * object, so a fragment can supply it to inflate its view binding from an inflater, a parent and
 * an attach flag.
 */
package tips.preferences;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.PreferencesBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final PreferencesBindingInflater INSTANCE = new PreferencesBindingInflater();

    public PreferencesBindingInflater() {
        // Describes the referenced function by its arity, owner class, name and signature.
        super(3, PreferencesBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentPreferencesBinding;",
                0);
    }

    public final PreferencesBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return PreferencesBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Casts the untyped arguments, so a null third argument fails when it is unboxed to the
        // primitive flag.
        return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }
}

/*
 * A Kotlin three-argument function reference to DialogPhysicalStampAwardBinding.inflate, so the
 * binding's inflate method can be passed wherever a Function3 is expected.
 */
package app.award.stamp;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.DialogPhysicalStampAwardBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class StampAwardBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final StampAwardBindingInflater INSTANCE = new StampAwardBindingInflater();

    public StampAwardBindingInflater() {
        // The arity 3, the owner class, the target name and its JVM signature describe this
        // reference for reflection and equality.
        super(3, DialogPhysicalStampAwardBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/DialogPhysicalStampAwardBinding;", 0);
    }

    public final DialogPhysicalStampAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only the inflater is null-checked; the parent is passed through as given.
        Intrinsics.checkNotNullParameter(inflater, "p1");
        return DialogPhysicalStampAwardBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The third argument is unboxed from Boolean, so a null there throws NullPointerException.
        return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}

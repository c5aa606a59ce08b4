/*
 * Wraps ViewBillBinding.inflate as a three-argument function, the form the fragment's
 * getBindingInflater returns. invoke unboxes the attach flag and forwards to inflateBinding, which
 * rejects a null inflater but passes a null parent through unchecked.
 */
package app.viewbill;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ViewBillBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewBillBindingInflater extends Lambda<ViewBillBinding> implements Function3<LayoutInflater, ViewGroup, Boolean, ViewBillBinding> {
    public static final ViewBillBindingInflater INSTANCE = new ViewBillBindingInflater();

    public ViewBillBindingInflater() {
        // Arity 3 matches the three parameters invoke takes.
        super(3);
    }

    public final ViewBillBinding inflateBinding(LayoutInflater p1, ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return ViewBillBinding.inflate(p1, p2, p3);
    }

    @Override
    public ViewBillBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        return inflateBinding(layoutInflater, viewGroup, bool.booleanValue());
    }
}

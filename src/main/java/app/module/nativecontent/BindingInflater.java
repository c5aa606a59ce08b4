/*
 * Adapts NativeFragmentBinding.inflate into a three-argument Kotlin function taking inflater,
 * parent and attach flag, so the base fragment can inflate its layout through it. It holds no
 * state, so one shared INSTANCE serves all fragments; super(3) records the arity.
 */
package app.module.nativecontent;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.NativeFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda<NativeFragmentBinding> implements Function3<LayoutInflater, ViewGroup, Boolean, NativeFragmentBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    @Override
    public NativeFragmentBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        return NativeFragmentBinding.inflate(inflater, parent, attachToParent);
    }

    public BindingInflater() {
        super(3);
    }
}

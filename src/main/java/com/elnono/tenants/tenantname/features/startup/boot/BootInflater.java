/*
 * Wraps BootLayoutBinding.inflate as a one-argument Kotlin function, so BootActivity can hand its
 * base class a binding inflater through the shared INSTANCE. The untyped invoke casts its argument
 * to LayoutInflater and delegates to the typed overload.
 */
package com.elnono.tenants.tenantname.features.startup.boot;

import android.view.LayoutInflater;

import app.ui.binding.BootLayoutBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BootInflater extends FunctionReferenceImpl implements Function1 {
    public static final BootInflater INSTANCE = new BootInflater();

    @Override public Object invoke(Object inflater) {
        return invoke((LayoutInflater) inflater);
    }

    public BootLayoutBinding invoke(LayoutInflater inflater) {
        return BootLayoutBinding.inflate(inflater);
    }

    public BootInflater() {
        super(1,BootLayoutBinding.class,"inflate","inflate(Landroid/view/LayoutInflater;)Lcom/elnono/tenants/tenantname/databinding/BootLayoutBinding;", 0);
    }
}

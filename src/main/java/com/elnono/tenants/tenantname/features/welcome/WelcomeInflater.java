/*
 * Wraps WelcomeBinding.inflate as a one-argument Kotlin function, so WelcomeActivity can give its
 * base class a binding inflater through the shared INSTANCE. The untyped invoke casts its argument
 * to LayoutInflater and delegates to the typed overload.
 */
package com.elnono.tenants.tenantname.features.welcome;

import android.view.LayoutInflater;

import app.ui.binding.WelcomeBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WelcomeInflater extends FunctionReferenceImpl implements Function1 {
    public static final WelcomeInflater INSTANCE = new WelcomeInflater();

    @Override public Object invoke(Object inflater) {
        return invoke((LayoutInflater) inflater);
    }

    public WelcomeBinding invoke(LayoutInflater inflater) {
        return WelcomeBinding.inflate(inflater);
    }

    public WelcomeInflater() {
        super(1,WelcomeBinding.class,"inflate","inflate(Landroid/view/LayoutInflater;)Lcom/elnono/tenants/tenantname/databinding/ActivityWelcomeBinding;", 0);
    }
}

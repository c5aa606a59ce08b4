/*
 * Wraps the card form binding's static inflate call as a three-argument Kotlin function, which the
 * dialog obtains through getBindingInflater to build its layout.
 */
package app.payment.torbetix.cardentry;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.RegisterCardBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class CardBindingInflater extends Lambda<RegisterCardBinding> implements Function3<LayoutInflater, ViewGroup, Boolean, RegisterCardBinding> {
    public static final CardBindingInflater INSTANCE = new CardBindingInflater();

    CardBindingInflater() {
        super(3);
    }


    /**
     * The third argument is the attach-to-parent flag. The dialog passes false because it returns
     * the root itself for the dialog to host.
     */
    public final RegisterCardBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {

        RegisterCardBinding view = RegisterCardBinding.inflate(p1,p2,p3);
        return view;
    }

    @Override
    public RegisterCardBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        return inflate(layoutInflater, viewGroup, bool.booleanValue());
    }
}

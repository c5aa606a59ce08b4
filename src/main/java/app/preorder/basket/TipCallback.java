package app.preorder.basket;

import com.ssmctech.peppersdk.model.users.Tip;

import kotlin.jvm.functions.Function1;

// Forwards the tip picked in the tip dialog to the basket screen.
public final class TipCallback implements Function1 {
    public final BasketFragment fragment;

    public TipCallback(BasketFragment basketFragment) {
        this.fragment = basketFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // The dialog passes the picked tip as an untyped argument, so any non-Tip value throws
        // ClassCastException here.
        this.fragment.onTipPicked((Tip)object);
        return null;
    }
}

/*
 * newInstance sets an empty argument bundle, so the arguments exist but carry nothing; all
 * behaviour comes from BasketFragment.
 */
package app.features.main.cart;

import android.os.Bundle;

import app.preorder.basket.BasketFragment;

/**
 * The basket opened from the main screen (Navigator.openCart): the basket screen with no venue
 * passed in.
 */
public class CartFragment extends BasketFragment {

    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}

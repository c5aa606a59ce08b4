/*
 * Item animator for lists whose rows rebind in place; adds, removes and moves animate as before.
 */
package app.ui.base.optional;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The default item animations without the cross-fade on item changes, so rebinding an item does
 * not flicker.
 */
public class NoChangeAnimator extends DefaultItemAnimator {

    public NoChangeAnimator() {
        setSupportsChangeAnimations(false);
    }
}

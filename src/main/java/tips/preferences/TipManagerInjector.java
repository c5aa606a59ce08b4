/*
 * Assigns the tip formatter into a fragment's public field from outside it.
 */
package tips.preferences;

import app.checkout.support.TipCalculator;

public final class TipManagerInjector {
    public static void setTipManager(TipFragment $this, TipCalculator tipCalculator) {
        $this.tipManager = tipCalculator;
    }
}

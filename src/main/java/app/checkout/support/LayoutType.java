/*
 * Maps a module type to how it is laid out: marketing, primary action, favourites and awards
 * modules get a carousel, and every other type gets a flow layout.
 */
package app.checkout.support;

import com.ssmctech.peppersdk.model.view.ModuleType;

public enum LayoutType {
    FLOW_LAYOUT,
    CAROUSEL_LAYOUT;

    public static LayoutType layoutFor(ModuleType moduleType) {
        switch (moduleType) {
            case MARKETING:
            case PRIMARY_ACTION:
            case FAVOURITES:
            case AWARDS:
                return CAROUSEL_LAYOUT;
            default:
                return FLOW_LAYOUT;
        }
    }
}

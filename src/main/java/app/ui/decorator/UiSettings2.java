/*
 * Turns the tenant's UI properties into Android colour ints for the screens. Each getter parses
 * the current property string with Color.parseColor on every call, so nothing is cached and a call
 * to updateProperties shows in every later read. A string that Color.parseColor cannot read makes
 * the getter throw IllegalArgumentException. The role getters hand back one of the six parsed
 * colours. Two of them make a see-through copy by replacing the alpha byte, and the four status
 * colours are constants.
 */
package app.ui.decorator;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.ssmctech.peppersdk.model.view.UIProperties;

/**
 * The tenant's UI colours, read from the UI properties that UiSettingsProvider keeps (the resource
 * defaults until the tenant's own are stored). The properties name six colours as hex strings: the
 * anchor (screen) background, its title and body text, the tint, and the primary action's
 * background and text. The other colours are roles mapped onto those six.
 */
public class UiSettings2 {
    // Status colours have no tenant property; these are fixed.
    private static final int ERROR_COLOR = 0xFFD32F2F;
    private static final int SUCCESS_COLOR = 0xFF388E3C;
    private static final int WARNING_COLOR = 0xFFF57C00;
    private static final int INFO_COLOR = 0xFF1976D2;

    /**
     * Not final because updateProperties swaps it; the getters read it at call time instead of
     * keeping parsed values.
     */
    private UIProperties properties;

    public UiSettings2(UIProperties properties) {
        this.properties = properties;
    }

    public UIProperties getProperties() {
        return properties;
    }

    /**
     * Replaces the properties; every getter reads the new values from then on.
     */
    public void updateProperties(UIProperties value) {
        this.properties = value;
    }

    public boolean isUseRoundedCorners() {
        return properties.getUseRoundedCorners();
    }

    // -- The six tenant colours

    public int getBackgroundColor() {
        // Color.parseColor takes #RRGGBB or #AARRGGBB, and a six-digit string gets alpha 0xFF, so
        // #202020 gives 0xFF202020.
        return Color.parseColor(properties.getAnchorBackgroundColour());
    }

    public int getTitleColor() {
        return Color.parseColor(properties.getAnchorTitleTextColour());
    }

    public int getTextColor() {
        return Color.parseColor(properties.getAnchorTextColour());
    }

    public int getTintColor() {
        return Color.parseColor(properties.getTintColour());
    }

    public int getPrimaryColor() {
        return Color.parseColor(properties.getPrimaryActionBackgroundColour());
    }

    public int getOnPrimaryColor() {
        return Color.parseColor(properties.getPrimaryActionTextColour());
    }

    // -- Roles on the background

    public int getSecondaryColor() {
        // Secondary has no property of its own, so changing the title colour also changes every
        // secondary use.
        return getTitleColor();
    }

    public int getHeaderColor() {
        return getBackgroundColor();
    }

    public int getFooterColor() {
        return getBackgroundColor();
    }

    /**
     * Callers set the alpha themselves, e.g. 150 of 255 for a loading overlay.
     */
    public int getOverlayColor() {
        // Any alpha in the property string is kept here, and a caller's setAlphaComponent then
        // replaces it: alpha 150 gives 0x96 in the top byte.
        return getBackgroundColor();
    }

    /**
     * The body text colour at 20% opacity.
     */
    public int getDividerColor() {
        // setAlphaComponent keeps the RGB bytes and replaces only the alpha, so body text #333333
        // gives 0x33333333, whatever alpha the property had.
        return ColorUtils.setAlphaComponent(getTextColor(), 51);
    }

    // -- Roles of the tint

    public int getAccentColor() {
        return getTintColor();
    }

    public int getLinkColor() {
        return getTintColor();
    }

    public int getHighlightColor() {
        return getTintColor();
    }

    // -- Roles of the body text

    public int getDefaultColor() {
        return getTextColor();
    }

    // -- Roles of the primary action

    public int getButtonColor() {
        return getPrimaryColor();
    }

    public int getButtonTextColor() {
        return getOnPrimaryColor();
    }

    public int getSelectedBackgroundColor() {
        return getPrimaryColor();
    }

    public int getSelectedTextColor() {
        return getOnPrimaryColor();
    }

    public int getAvatarBackgroundColor() {
        return getPrimaryColor();
    }

    public int getAvatarIconColor() {
        return getOnPrimaryColor();
    }

    // -- Titles drawn over images (favourite tiles)

    /**
     * The colour of a title drawn over an image.
     */
    public int getTitleStyle() {
        return getTitleColor();
    }

    /**
     * Top-to-bottom colours of the gradient behind such a title: clear, then the background colour
     * at 80% opacity, so the title stays readable on any image.
     */
    public int[] getTitleGradient() {
        // A new array on every call. With background #FFFFFF the pair is 0x00000000 then
        // 0xCCFFFFFF, since 204 is 0xCC.
        return new int[]{Color.TRANSPARENT, ColorUtils.setAlphaComponent(getBackgroundColor(), 204)};
    }

    // -- Status colours

    public int getErrorColor() {
        // Not taken from the properties, so updateProperties never changes these four.
        return ERROR_COLOR;
    }

    public int getSuccessColor() {
        return SUCCESS_COLOR;
    }

    public int getWarningColor() {
        return WARNING_COLOR;
    }

    public int getInfoColor() {
        return INFO_COLOR;
    }
}

/*
 * Bundles a background image resource id and fourteen colour ints for the "now playing" views, and
 * carries them across a Parcel. The fifteen ints are written in the constructor's parameter order
 * and read back by position, so the constructor, writeToParcel and the Parcel constructor must
 * list them identically. The two accessors map a role onto a stored colour that has a different
 * name.
 */
package com.elnono.secretdj.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The host app's colours handed to the "now playing" views: a background image resource followed
 * by the colours, as built from the tenant's settings. Parcelable, so it travels as an Intent extra
 * ("EXTRA_UI_SETTINGS").
 */
public class UiSettings implements Parcelable {

    /**
     * This is a resource id, not a colour, yet it shares the int stream with the colours. A read
     * out of place would silently swap it with one of them.
     */
    private final int backgroundImageRes;
    /**
     * Each colour is kept as a plain int and passed through unchanged; nothing here checks or
     * converts it.
     */
    private final int primaryColour;
    private final int secondaryColour;
    private final int accentColour;
    private final int textColour;
    private final int buttonColour;
    private final int linkColour;
    private final int headerColour;
    private final int footerColour;
    private final int dividerColour;
    private final int errorColour;
    private final int successColour;
    private final int warningColour;
    private final int infoColour;
    private final int overlayColour;

    public UiSettings(int backgroundImageRes, int primaryColour, int secondaryColour, int accentColour,
                      int textColour, int buttonColour, int linkColour, int headerColour, int footerColour,
                      int dividerColour, int errorColour, int successColour, int warningColour,
                      int infoColour, int overlayColour) {
        this.backgroundImageRes = backgroundImageRes;
        this.primaryColour = primaryColour;
        this.secondaryColour = secondaryColour;
        this.accentColour = accentColour;
        this.textColour = textColour;
        this.buttonColour = buttonColour;
        this.linkColour = linkColour;
        this.headerColour = headerColour;
        this.footerColour = footerColour;
        this.dividerColour = dividerColour;
        this.errorColour = errorColour;
        this.successColour = successColour;
        this.warningColour = warningColour;
        this.infoColour = infoColour;
        this.overlayColour = overlayColour;
    }

    /**
     * Java evaluates arguments left to right, so the first readInt fills backgroundImageRes and
     * the fifteenth fills overlayColour, which matches the write order.
     */
    protected UiSettings(Parcel in) {
        // Read in the order writeToParcel writes them.
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt(), in.readInt(), in.readInt());
    }

    /**
     * The primary action (button) background.
     */
    public int getPrimaryActionBackgroundColour() {
        // The primary action background comes from buttonColour, not from primaryColour.
        return buttonColour;
    }

    /**
     * The text drawn on the primary action background.
     */
    public int getPrimaryActionTextColour() {
        // This returns the general text colour, so action text and other text share one value.
        return textColour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The image id goes first, ahead of the fourteen colours, because the Parcel constructor's
        // first readInt is passed as backgroundImageRes.
        dest.writeInt(backgroundImageRes);
        dest.writeInt(primaryColour);
        dest.writeInt(secondaryColour);
        dest.writeInt(accentColour);
        dest.writeInt(textColour);
        dest.writeInt(buttonColour);
        dest.writeInt(linkColour);
        dest.writeInt(headerColour);
        dest.writeInt(footerColour);
        dest.writeInt(dividerColour);
        dest.writeInt(errorColour);
        dest.writeInt(successColour);
        dest.writeInt(warningColour);
        dest.writeInt(infoColour);
        dest.writeInt(overlayColour);
    }

    public static final Creator<UiSettings> CREATOR = new Creator<UiSettings>() {
        @Override
        public UiSettings createFromParcel(Parcel in) {
            return new UiSettings(in);
        }

        @Override
        public UiSettings[] newArray(int size) {
            return new UiSettings[size];
        }
    };
}

/*
 * An immutable row description for the account screen. Its fields are public final and also
 * exposed through getters. There is no equals, so two sections with the same values are still
 * distinct objects.
 */
package app.api.model;

/**
 * One row of the account screen: what it opens, the text it shows and whether it can be tapped.
 */
public final class AccountSection {

    public enum Type {
        HISTORY,
        PAYMENT_METHODS,
        USER_DETAILS,
        PREFERENCES,
        SIGN_UP_BENEFITS,
        LOGOUT,
        VOUCHERS
    }

    public final Type sectionType;
    public final String title;
    public final boolean clickable;

    public AccountSection(Type sectionType, String title, boolean clickable) {
        this.sectionType = sectionType;
        this.title = title;
        this.clickable = clickable;
    }

    public Type getSectionType() {
        return sectionType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClickable() {
        return clickable;
    }
}

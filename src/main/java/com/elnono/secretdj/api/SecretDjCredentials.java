/*
 * Holds the host app's account data for the secret DJ module and carries it across a Parcel. The
 * six strings are written and read back in one fixed order. Only the base URL has a getter in this
 * class, and SecretDj.bundleOf reads it.
 */
package com.elnono.secretdj.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the host app hands the secret DJ module about its user: the service's base URL, the prefix
 * for generated screen names, the user's names, and the screen name and password hash saved in the
 * user's details (null until saved). Parcelable, so it travels as an Intent extra
 * ("EXTRA_CREDENTIALS").
 */
public class SecretDjCredentials implements Parcelable {

    private final String baseUrl;
    private final String screenNamePrefix;
    private final String firstName;
    private final String lastName;
    private final String screenName;
    /**
     * The screen name and this field may be null; writeString and readString carry null through a
     * Parcel unchanged.
     */
    private final String passwordHash;

    public SecretDjCredentials(String baseUrl, String screenNamePrefix, String firstName, String lastName,
                               String screenName, String passwordHash) {
        this.baseUrl = baseUrl;
        this.screenNamePrefix = screenNamePrefix;
        this.firstName = firstName;
        this.lastName = lastName;
        this.screenName = screenName;
        this.passwordHash = passwordHash;
    }

    /**
     * The six readString calls fill the constructor's arguments left to right. A new field has to
     * go into this list and into writeToParcel at the same position.
     */
    protected SecretDjCredentials(Parcel in) {
        // Read in the order writeToParcel writes them.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString());
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: base URL, prefix, first name, last name, screen name, password hash. The
        // Parcel constructor reads them back in this order.
        dest.writeString(baseUrl);
        dest.writeString(screenNamePrefix);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(screenName);
        dest.writeString(passwordHash);
    }

    public static final Creator<SecretDjCredentials> CREATOR = new Creator<SecretDjCredentials>() {
        @Override
        public SecretDjCredentials createFromParcel(Parcel in) {
            return new SecretDjCredentials(in);
        }

        @Override
        public SecretDjCredentials[] newArray(int size) {
            return new SecretDjCredentials[size];
        }
    };
}

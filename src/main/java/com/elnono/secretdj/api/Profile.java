/*
 * Carries a venue's id, name, check-in flag and optional coordinates between components in a
 * Parcel. A Parcel holds values by position, not by name, so writeToParcel and the Parcel
 * constructor must keep the same field order. CREATOR is what the platform calls to rebuild the
 * object on the receiving side.
 */
package com.elnono.secretdj.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The venue whose music is shown: its secret DJ id, its name, whether the user is checked in there,
 * and where it is. Parcelable, so it travels as an Intent extra ("EXTRA_PROFILE").
 */
public class Profile implements Parcelable {

    private final String venueId;
    private final String venueName;
    private final boolean checkedIn;
    /**
     * These are boxed so that a venue without a location can carry null; writeValue and readValue
     * keep that null, which writeDouble could not.
     */
    private final Double longitude;
    private final Double latitude;

    public Profile(String venueId, String venueName, boolean checkedIn, Double longitude, Double latitude) {
        this.venueId = venueId;
        this.venueName = venueName;
        this.checkedIn = checkedIn;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * This is the counterpart of the int written for checkedIn: any nonzero value reads back as
     * true.
     */
    protected Profile(Parcel in) {
        // Read in the order writeToParcel writes them.
        this(in.readString(), in.readString(), in.readInt() != 0,
                (Double) in.readValue(Double.class.getClassLoader()),
                (Double) in.readValue(Double.class.getClassLoader()));
    }

    public String getVenueId() {
        return venueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(venueId);
        dest.writeString(venueName);
        dest.writeInt(checkedIn ? 1 : 0);
        dest.writeValue(longitude);
        dest.writeValue(latitude);
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}

/*
 * The enum parcels itself by constant name, so a round trip through a parcel gives back the same
 * constant.
 */
package app.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A way to pay at checkout. The picker dialog passes the available methods in its arguments as a
 * Parcelable array, so each constant is written to a parcel by its name.
 */
public enum PaymentMethod2 implements Parcelable {
    CARD,
    FREE,
    GPAY,
    PAY_BY_BANK;

    public static final Parcelable.Creator<PaymentMethod2> CREATOR = new Parcelable.Creator<PaymentMethod2>() {
        @Override
        public PaymentMethod2 createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException for a string that is not one of the current
            // constant names.
            return PaymentMethod2.valueOf(source.readString());
        }

        @Override
        public PaymentMethod2[] newArray(int size) {
            return new PaymentMethod2[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}

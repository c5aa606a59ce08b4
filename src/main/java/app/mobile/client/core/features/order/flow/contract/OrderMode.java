/*
 * Two-value enum that is also its own Parcelable: writeToParcel writes the constant's name, and
 * CREATOR reads it back with valueOf.
 */
package app.mobile.client.core.features.order.flow.contract;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the start-order screen starts: an order to a table (OTT) or paying a bill at the table
 * (PAT). Travels in intents and fragment arguments as a Parcelable, by name.
 */
public enum OrderMode implements Parcelable {
    OTT,
    PAT;

    public static final Creator<OrderMode> CREATOR = new Creator<OrderMode>() {
        @Override
        public OrderMode createFromParcel(Parcel in) {
            // A null or unknown name makes valueOf throw, so only parcels written by writeToParcel
            // can be read back.
            return OrderMode.valueOf(in.readString());
        }

        @Override
        public OrderMode[] newArray(int size) {
            return new OrderMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}

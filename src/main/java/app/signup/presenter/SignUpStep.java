/*
 * Sign-up steps as a Parcelable enum. writeToParcel stores the constant's name and CREATOR reads
 * it back with valueOf, so the same constant comes back after a round trip through a Bundle.
 */
package app.signup.presenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The steps of the sign-up flow. Saved in the activity's state Bundle as a Parcelable, so it is
 * written and read back by name.
 */
public enum SignUpStep implements Parcelable {
    MAIN_FORM,
    ACTIVATION,
    DOB_CAPTURE,
    SECONDARY_CREDENTIAL,
    UNKNOWN;

    public static final Creator<SignUpStep> CREATOR = new Creator<SignUpStep>() {
        @Override
        public SignUpStep createFromParcel(Parcel in) {
            // valueOf throws for a name that matches no constant, so renaming a constant breaks
            // reading any state saved under the old name.
            return SignUpStep.valueOf(in.readString());
        }

        @Override
        public SignUpStep[] newArray(int size) {
            return new SignUpStep[size];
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

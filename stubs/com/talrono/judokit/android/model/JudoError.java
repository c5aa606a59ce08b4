// Stand-in for JudoKit Android's JudoError (com.talrono.judokit.android): why a Judo operation
// failed; travels in the "com.talrono.judokit.android.error" extra.
package com.talrono.judokit.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class JudoError implements Parcelable {
    private final String message;

    public JudoError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "JudoError(message=" + message + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    public static final Creator<JudoError> CREATOR = new Creator<JudoError>() {
        @Override
        public JudoError createFromParcel(Parcel source) {
            return new JudoError(source.readString());
        }

        @Override
        public JudoError[] newArray(int size) {
            return new JudoError[size];
        }
    };
}

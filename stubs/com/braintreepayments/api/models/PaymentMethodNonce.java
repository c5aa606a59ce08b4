// Stand-in for Braintree's PaymentMethodNonce: the one-use reference to a payment method that the
// merchant's server charges, with the label of its type (the card scheme, for a card).
package com.braintreepayments.api.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is concrete and built directly here; in the real SDK it is an abstract base of types
 * such as CardNonce.
 */
public class PaymentMethodNonce implements Parcelable {

    private final String nonce;
    private final String typeLabel;

    public PaymentMethodNonce(String nonce, String typeLabel) {
        this.nonce = nonce;
        this.typeLabel = typeLabel;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nonce);
        dest.writeString(typeLabel);
    }

    public static final Creator<PaymentMethodNonce> CREATOR = new Creator<PaymentMethodNonce>() {
        @Override
        public PaymentMethodNonce createFromParcel(Parcel source) {
            return new PaymentMethodNonce(source.readString(), source.readString());
        }

        @Override
        public PaymentMethodNonce[] newArray(int size) {
            return new PaymentMethodNonce[size];
        }
    };
}

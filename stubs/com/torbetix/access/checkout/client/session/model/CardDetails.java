// Stand-in for the torbetix access checkout SDK's CardDetails and its Builder: the card number,
// expiry date and CVC that a session is generated from.
package com.torbetix.access.checkout.client.session.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CardDetails implements Serializable {

    private final String pan;
    private final String expiryDate;
    private final String cvc;

    private CardDetails(String pan, String expiryDate, String cvc) {
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.cvc = cvc;
    }

    public String getPan() {
        return pan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCvc() {
        return cvc;
    }

    public static final class Builder {

        private String pan;
        private String expiryDate;
        private String cvc;

        /**
         * The form in which the app calls the library's Kotlin constructor with default arguments:
         * each set bit of {@code defaults} (1 pan, 2 expiry date, 4 cvc) leaves that value unset.
         */
        public Builder(String pan, String expiryDate, String cvc, int defaults, DefaultConstructorMarker marker) {
            this.pan = (defaults & 1) != 0 ? null : pan;
            this.expiryDate = (defaults & 2) != 0 ? null : expiryDate;
            this.cvc = (defaults & 4) != 0 ? null : cvc;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder cvc(String cvc) {
            this.cvc = cvc;
            return this;
        }

        public CardDetails build() {
            return new CardDetails(pan, expiryDate, cvc);
        }
    }
}

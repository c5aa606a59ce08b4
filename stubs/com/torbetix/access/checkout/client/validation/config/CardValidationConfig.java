// Stand-in for the torbetix access checkout SDK's CardValidationConfig and its Builder: the three
// card fields to watch, the lifecycle to watch them for and the listener to tell.
package com.torbetix.access.checkout.client.validation.config;

import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import com.torbetix.access.checkout.client.validation.listener.AccessCheckoutCardValidationListener;

public final class CardValidationConfig {

    private final EditText pan;
    private final EditText expiryDate;
    private final EditText cvc;
    private final LifecycleOwner lifecycleOwner;
    private final AccessCheckoutCardValidationListener validationListener;

    private CardValidationConfig(Builder builder) {
        this.pan = builder.pan;
        this.expiryDate = builder.expiryDate;
        this.cvc = builder.cvc;
        this.lifecycleOwner = builder.lifecycleOwner;
        this.validationListener = builder.validationListener;
    }

    public EditText getPan() {
        return pan;
    }

    public EditText getExpiryDate() {
        return expiryDate;
    }

    public EditText getCvc() {
        return cvc;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public AccessCheckoutCardValidationListener getValidationListener() {
        return validationListener;
    }

    public static final class Builder {

        private EditText pan;
        private EditText expiryDate;
        private EditText cvc;
        private LifecycleOwner lifecycleOwner;
        private AccessCheckoutCardValidationListener validationListener;

        public Builder() {
        }

        public Builder pan(EditText pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(EditText expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder cvc(EditText cvc) {
            this.cvc = cvc;
            return this;
        }

        public Builder lifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder validationListener(AccessCheckoutCardValidationListener validationListener) {
            this.validationListener = validationListener;
            return this;
        }

        /** Every value must have been given. */
        public CardValidationConfig build() {
            require(pan, "pan");
            require(expiryDate, "expiryDate");
            require(cvc, "cvc");
            require(lifecycleOwner, "lifecycleOwner");
            require(validationListener, "validationListener");
            return new CardValidationConfig(this);
        }

        private static void require(Object value, String name) {
            if (value == null) {
                throw new IllegalArgumentException("Expected " + name + " to be provided but was not");
            }
        }
    }
}

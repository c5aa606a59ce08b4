// Stand-in for the torbetix access checkout SDK's AccessCheckoutValidationInitialiser: watches the
// card number, expiry and CVC fields as they are typed in, judges them like a card (Luhn and scheme
// length, expiry not past, CVC length for the scheme) and tells the listener of every change.
package com.torbetix.access.checkout.client.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbetix.access.checkout.client.validation.config.CardValidationConfig;
import com.torbetix.access.checkout.client.validation.listener.AccessCheckoutCardValidationListener;
import com.torbetix.access.checkout.client.validation.model.CardBrand;

import sdk.checkout.access.core.validation.CardRules;

public final class AccessCheckoutValidationInitialiser {

    private AccessCheckoutValidationInitialiser() {
    }

    /**
     * Fields start as invalid: the listener hears of a field when it turns valid and again when
     * it turns invalid. Watching stops when the lifecycle owner is destroyed. Call on the main thread.
     */
    public static void initialise(CardValidationConfig config) {
        FieldWatcher watcher = new FieldWatcher(config);
        config.getPan().addTextChangedListener(watcher);
        config.getExpiryDate().addTextChangedListener(watcher);
        config.getCvc().addTextChangedListener(watcher);
        watcher.evaluate();
        config.getLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    config.getPan().removeTextChangedListener(watcher);
                    config.getExpiryDate().removeTextChangedListener(watcher);
                    config.getCvc().removeTextChangedListener(watcher);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    private static final class FieldWatcher implements TextWatcher {

        private final EditText pan;
        private final EditText expiryDate;
        private final EditText cvc;
        private final AccessCheckoutCardValidationListener listener;

        private boolean panValid;
        private boolean expiryValid;
        private boolean cvcValid;
        private CardRules.Brand brand;

        FieldWatcher(CardValidationConfig config) {
            this.pan = config.getPan();
            this.expiryDate = config.getExpiryDate();
            this.cvc = config.getCvc();
            this.listener = config.getValidationListener();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            evaluate();
        }

        void evaluate() {
            String panText = text(pan);
            CardRules.Brand newBrand = CardRules.brandOf(panText);
            boolean newPan = CardRules.isValidPan(panText);
            boolean newExpiry = CardRules.isValidExpiry(text(expiryDate));
            boolean newCvc = CardRules.isValidCvc(text(cvc), panText);
            boolean wasAllValid = panValid && expiryValid && cvcValid;

            if (newBrand != brand) {
                brand = newBrand;
                listener.onBrandChange(newBrand == null ? null : new CardBrand(newBrand.brandName));
            }
            if (newPan != panValid) {
                panValid = newPan;
                listener.onPanValidated(newPan);
            }
            if (newExpiry != expiryValid) {
                expiryValid = newExpiry;
                listener.onExpiryDateValidated(newExpiry);
            }
            if (newCvc != cvcValid) {
                cvcValid = newCvc;
                listener.onCvcValidated(newCvc);
            }
            if (!wasAllValid && panValid && expiryValid && cvcValid) {
                listener.onValidationSuccess();
            }
        }

        private static String text(EditText field) {
            Editable text = field.getText();
            return text == null ? "" : text.toString();
        }
    }
}

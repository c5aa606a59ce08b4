// Stand-in for Braintree drop-in's own screen: a plain card form (number, expiry, CVV). It checks
// the card as a card form would and returns a DropInResult whose nonce is derived from the card and
// the merchant's authorization (RESULT_OK); Back or Cancel returns RESULT_CANCELED, and an unusable
// client token returns RESULT_FIRST_USER with the error under EXTRA_ERROR. Nothing leaves the device:
// the card the nonce stands for is kept in the provider stand-in's CardVault.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.Authorization;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import providers.CardVault;

public class DropInActivity extends Activity {

    public static final String EXTRA_ERROR = "com.braintreepayments.api.dropin.EXTRA_ERROR";
    static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";

    private Authorization authorization;
    private EditText numberField;
    private EditText expiryField;
    private EditText cvvField;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            authorization = Authorization.fromString(getIntent().getStringExtra(EXTRA_CLIENT_TOKEN));
        } catch (InvalidArgumentException e) {
            setResult(RESULT_FIRST_USER, new Intent().putExtra(EXTRA_ERROR, e));
            finish();
            return;
        }

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Add a card");
        title.setTextSize(20);
        form.addView(title);

        numberField = field("Card number", InputType.TYPE_CLASS_NUMBER);
        expiryField = field("Expiry (MM/YY)", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        cvvField = field("CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        form.addView(numberField);
        form.addView(expiryField);
        form.addView(cvvField);

        errorText = new TextView(this);
        errorText.setTextColor(Color.RED);
        errorText.setVisibility(View.GONE);
        form.addView(errorText);

        Button addButton = new Button(this);
        addButton.setText("Add card");
        addButton.setOnClickListener(v -> submit());
        form.addView(addButton);

        Button cancelButton = new Button(this);
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        form.addView(cancelButton);

        setContentView(form);
    }

    private EditText field(String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        return field;
    }

    private void submit() {
        String number = numberField.getText().toString();
        String expiry = expiryField.getText().toString();
        String cvv = cvvField.getText().toString().trim();
        CardCheck.Scheme scheme = CardCheck.schemeOf(number);

        String problem = null;
        if (scheme == null) {
            problem = "This card type is not accepted";
        } else if (!CardCheck.isValidNumber(number)) {
            problem = "Card number is invalid";
        } else if (!CardCheck.isValidExpiry(expiry)) {
            problem = "Expiration date is invalid";
        } else if (!CardCheck.isValidCvv(cvv, scheme)) {
            problem = "CVV must be " + scheme.cvvLength + " digits";
        }
        if (problem != null) {
            errorText.setText(problem);
            errorText.setVisibility(View.VISIBLE);
            return;
        }

        int[] date = CardCheck.parseExpiry(expiry);
        // The nonce is worked out on the device as a SHA-256 digest of the bearer, card digits,
        // expiry and CVV, so the same card and authorization always give the same nonce. The real
        // drop-in sends the card to Braintree's gateway and gets back a fresh one-use nonce.
        String nonce = nonceFor(authorization.getBearer() + '|' + CardCheck.digits(number) + '|'
                + date[0] + '/' + date[1] + '|' + cvv);
        // The card stays in CardVault on the device, keyed by the nonce; the real drop-in leaves
        // no card data behind in the app.
        CardVault.keep(nonce, scheme.label, number, date[0], date[1]);
        DropInResult result = new DropInResult(new PaymentMethodNonce(nonce, scheme.label));
        setResult(RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result));
        finish();
    }

    /** "tokencc_" and a SHA-256 digest of the card and authorization, in dash-separated hex groups. */
    private static String nonceFor(String material) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(material.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            hex.append(String.format(Locale.ROOT, "%02x", digest[i]));
        }
        return "tokencc_" + hex.substring(0, 8) + '_' + hex.substring(8, 16) + '_' + hex.substring(16, 24)
                + '_' + hex.substring(24, 32);
    }
}

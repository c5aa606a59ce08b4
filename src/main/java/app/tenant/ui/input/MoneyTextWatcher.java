/*
 * TextWatcher that keeps a MoneyEditText's text in currency form. After each change it strips the
 * text down to its digits, reads them as minor units, rewrites the field with formatCurrency when
 * the text differs, and then hands the amount to applyAmount.
 */
package app.tenant.ui.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;

/**
 * Reads the field's digits as an amount in minor units (the digits 1250 are 12.50), shows it with
 * the field's currency format and passes it to the field. No digits is an amount of 0.
 */
public final class MoneyTextWatcher implements TextWatcher {
    private final MoneyEditText editText;

    public MoneyTextWatcher(MoneyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every non-digit is dropped, including separators left by the previous formatting, so old
        // formatting never changes the amount.
        StringBuilder digits = new StringBuilder();
        for (int index = 0; index < s.length(); index++) {
            char character = s.charAt(index);
            if (character >= '0' && character <= '9') {
                digits.append(character);
            }
        }
        // For example, typing a 5 after "12.50" gives the digits 12505 and an amount of 125.05.
        double amount = digits.length() == 0 ? 0.0 : Long.parseLong(digits.toString()) / 100.0;
        String formatted = editText.formatCurrency(amount);
        // The field is rewritten only when its text differs, and formatted text leads back to the
        // same string, so the cycle stops.
        if (!formatted.contentEquals(s)) {
            // Detached while the text is replaced, so the replacement does not come back here.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            // The cursor goes to the end, so newly typed digits always land on the right.
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
        // The amount is applied on every change, including when no rewrite was needed.
        editText.applyAmount(amount);
    }
}

// Stand-in for the Stripe Android SDK's CardInputWidget (com.stripe:stripe-android): one row with
// the card number, the expiry (MM/YY) and the CVC. It checks the card as it is typed (Luhn check
// and length of the number, an expiry month that has not passed, a CVC as long as the brand's) and
// gives card params only for a valid card. The fields carry the tags "card_number", "expiry_date"
// and "cvc".
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardBrand;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardInputWidget extends LinearLayout {
    private static final Pattern EXPIRY = Pattern.compile("^(\\d{1,2})\\s*/?\\s*(\\d{2}|\\d{4})$");

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;
    private CardValidCallback cardValidCallback;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        numberField = addField(context, "card_number", "Card number", 3f, 23);
        expiryField = addField(context, "expiry_date", "MM/YY", 1.5f, 7);
        cvcField = addField(context, "cvc", "CVC", 1f, 4);
        numberField.setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryField.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        cvcField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    private EditText addField(Context context, String tag, String hint, float weight, int maxLength) {
        EditText field = new EditText(context);
        field.setTag(tag);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyValidity();
            }
        });
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /** The callback is told the current state at once and again after every change. */
    public void setCardValidCallback(CardValidCallback callback) {
        cardValidCallback = callback;
        notifyValidity();
    }

    public void setCardNumber(String cardNumber) {
        numberField.setText(cardNumber);
    }

    public void setCvcCode(String cvcCode) {
        cvcField.setText(cvcCode);
    }

    /** The typed card, or null (with the invalid fields marked) when it is not valid. */
    public CardParams getCardParams() {
        Set<CardValidCallback.Fields> invalid = invalidFields();
        numberField.setError(invalid.contains(CardValidCallback.Fields.Number) ? "Invalid card number" : null);
        expiryField.setError(invalid.contains(CardValidCallback.Fields.Expiry) ? "Invalid expiry date" : null);
        cvcField.setError(invalid.contains(CardValidCallback.Fields.Cvc) ? "Invalid CVC" : null);
        if (!invalid.isEmpty()) {
            return null;
        }
        int[] expiry = parseExpiry(expiryField.getText().toString());
        return new CardParams(digits(numberField), expiry[0], expiry[1], cvcField.getText().toString().trim());
    }

    /** Params for a card payment method made from the typed card, or null when it is not valid. */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        CardParams cardParams = getCardParams();
        return cardParams != null ? PaymentMethodCreateParams.createCard(cardParams) : null;
    }

    public void clear() {
        numberField.setText("");
        expiryField.setText("");
        cvcField.setText("");
        numberField.setError(null);
        expiryField.setError(null);
        cvcField.setError(null);
    }

    private void notifyValidity() {
        CardValidCallback callback = cardValidCallback;
        if (callback != null) {
            Set<CardValidCallback.Fields> invalid = invalidFields();
            callback.onInputChanged(invalid.isEmpty(), invalid);
        }
    }

    private Set<CardValidCallback.Fields> invalidFields() {
        Set<CardValidCallback.Fields> invalid = EnumSet.noneOf(CardValidCallback.Fields.class);
        String number = digits(numberField);
        CardBrand brand = CardBrand.fromCardNumber(number);
        if (!isValidNumber(number, brand)) {
            invalid.add(CardValidCallback.Fields.Number);
        }
        if (parseExpiry(expiryField.getText().toString()) == null) {
            invalid.add(CardValidCallback.Fields.Expiry);
        }
        if (!cvcField.getText().toString().trim().matches("\\d{" + brand.getMaxCvcLength() + "}")) {
            invalid.add(CardValidCallback.Fields.Cvc);
        }
        return invalid;
    }

    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("[\\s-]", "");
    }

    /** Luhn check, and the length the brand's numbers have (15 for American Express, 14 to 16 for Diners Club). */
    private static boolean isValidNumber(String number, CardBrand brand) {
        if (!number.matches("\\d+")) {
            return false;
        }
        int length = number.length();
        boolean lengthOk;
        if (brand == CardBrand.AmericanExpress) {
            lengthOk = length == 15;
        } else if (brand == CardBrand.DinersClub) {
            lengthOk = length >= 14 && length <= 16;
        } else {
            lengthOk = length >= 13 && length <= 19;
        }
        if (!lengthOk) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = length - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /** {month, four-digit year} of an expiry that has not passed, else null. */
    private static int[] parseExpiry(String text) {
        Matcher matcher = EXPIRY.matcher(text.trim());
        if (!matcher.matches()) {
            return null;
        }
        int month = Integer.parseInt(matcher.group(1));
        int year = Integer.parseInt(matcher.group(2));
        if (year < 100) {
            year += 2000;
        }
        if (month < 1 || month > 12) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (year < thisYear || (year == thisYear && month < thisMonth) || year > thisYear + 50) {
            return null;
        }
        return new int[]{month, year};
    }
}

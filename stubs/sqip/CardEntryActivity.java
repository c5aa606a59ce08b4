// Stand-in for Square In-App Payments SDK's card entry screen (com.squareup.sdk.in-app-payments):
// a plain form for the card number, expiry (MM/YY) and CVV. "Save" checks the card (Luhn check and
// length of the number, an expiry month that has not passed, a CVV of the brand's length: 4 for
// American Express, else 3), makes a nonce for it and returns it; "Cancel" or back returns
// RESULT_CANCELED. Fields and buttons carry the tags "card_number", "expiry_date", "cvv",
// "error", "save" and "cancel".
package sqip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds its form in code and checks the card on the device, setting RESULT_CANCELED before
 * anything else so that leaving by any route counts as a cancellation. Square's own card entry
 * sends the card to Square to get a nonce; this stub makes the nonce locally with Nonces.nonce
 * from the number, expiry and CVV. The brand name, last four digits, expiry month and four-digit
 * year go back as intent extras, which CardEntry.handleActivityResult reads.
 */
public final class CardEntryActivity extends Activity {
    static final String EXTRA_NONCE = "sqip.stand_in.nonce";
    static final String EXTRA_BRAND = "sqip.stand_in.brand";
    static final String EXTRA_LAST_FOUR = "sqip.stand_in.last_four";
    static final String EXTRA_EXPIRATION_MONTH = "sqip.stand_in.expiration_month";
    static final String EXTRA_EXPIRATION_YEAR = "sqip.stand_in.expiration_year";

    private static final Pattern EXPIRY = Pattern.compile("^(\\d{1,2})\\s*/?\\s*(\\d{2}|\\d{4})$");

    private EditText numberField;
    private EditText expiryField;
    private EditText cvvField;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Add a card");
        form.addView(title);
        numberField = field(form, "card_number", "Card number", InputType.TYPE_CLASS_NUMBER);
        expiryField = field(form, "expiry_date", "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        cvvField = field(form, "cvv", "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        errorView = new TextView(this);
        errorView.setTag("error");
        errorView.setVisibility(View.GONE);
        form.addView(errorView);

        Button save = new Button(this);
        save.setTag("save");
        save.setText("Save");
        save.setOnClickListener(v -> save());
        form.addView(save);
        Button cancel = new Button(this);
        cancel.setTag("cancel");
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());
        form.addView(cancel);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String tag, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(inputType);
        form.addView(field);
        return field;
    }

    private void save() {
        String number = numberField.getText().toString().replaceAll("[\\s-]", "");
        Card.Brand brand = Card.Brand.of(number);
        int[] expiry = parseExpiry(expiryField.getText().toString());
        String cvv = cvvField.getText().toString().trim();
        String error = null;
        if (!isValidNumber(number, brand)) {
            error = "The card number is not valid.";
        } else if (expiry == null) {
            error = "The expiration date is not valid.";
        } else if (!cvv.matches("\\d{" + (brand == Card.Brand.AMERICAN_EXPRESS ? 4 : 3) + "}")) {
            error = "The CVV is not valid.";
        }
        if (error != null) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        Intent data = new Intent()
                .putExtra(EXTRA_NONCE, Nonces.nonce("card|" + number + "|" + expiry[0] + "|" + expiry[1] + "|" + cvv))
                .putExtra(EXTRA_BRAND, brand.name())
                .putExtra(EXTRA_LAST_FOUR, number.substring(number.length() - 4))
                .putExtra(EXTRA_EXPIRATION_MONTH, expiry[0])
                .putExtra(EXTRA_EXPIRATION_YEAR, expiry[1]);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Luhn check, and the length the brand's numbers have. */
    private static boolean isValidNumber(String number, Card.Brand brand) {
        if (!number.matches("\\d+")) {
            return false;
        }
        int length = number.length();
        boolean lengthOk;
        if (brand == Card.Brand.AMERICAN_EXPRESS) {
            lengthOk = length == 15;
        } else if (brand == Card.Brand.DISCOVER_DINERS) {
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

// Stand-in for JudoKit Android's JudoActivity (com.talrono.judokit.android), started with a Judo
// configuration in the "com.talrono.judokit.android.options" extra. It answers with result code 2
// and a JudoResult in "com.talrono.judokit.android.result", 3 when cancelled, or 4 and a JudoError
// in "com.talrono.judokit.android.error".
// - CREATE_CARD_TOKEN: a plain form for the card number, expiry (MM/YY) and CVV. "Save" checks the
//   card (Luhn check and length of the number, an expiry month that has not passed, a CVV of the
//   brand's length: 4 for American Express, else 3) and returns a card token made from it, with
//   the consumer of the configuration's consumer reference. Fields and buttons carry the tags
//   "card_number", "expiry_date", "cvv", "error", "save" and "cancel".
// - PAY_BY_BANK_APP: the bank's side is done here: an amount above zero is paid at once, with a
//   receipt id made from the payment, also sent as a local "BR_PBBA_RESULT" broadcast (extra
//   "PBBA_RESULT"); any other amount fails.
package com.talrono.judokit.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrono.judokit.android.api.model.response.CardToken;
import com.talrono.judokit.android.api.model.response.Consumer;
import com.talrono.judokit.android.model.Amount;
import com.talrono.judokit.android.model.CardNetwork;
import com.talrono.judokit.android.model.JudoError;
import com.talrono.judokit.android.model.JudoResult;
import com.talrono.judokit.android.model.PBBAConfiguration;
import com.talrono.judokit.android.model.PaymentWidgetType;
import com.talrono.judokit.android.model.Reference;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JudoActivity extends Activity {
    private static final String EXTRA_OPTIONS = "com.talrono.judokit.android.options";
    private static final String EXTRA_RESULT = "com.talrono.judokit.android.result";
    private static final String EXTRA_ERROR = "com.talrono.judokit.android.error";
    private static final int RESULT_SUCCESS = 2;
    private static final int RESULT_CANCELLED = 3;
    private static final int RESULT_ERROR = 4;

    private static final Pattern EXPIRY = Pattern.compile("^(\\d{1,2})\\s*/?\\s*(\\d{2}|\\d{4})$");

    private Judo judo;
    private EditText numberField;
    private EditText expiryField;
    private EditText cvvField;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELLED);
        judo = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        if (judo == null) {
            finishWithError("No Judo configuration was given.");
        } else if (judo.getPaymentWidgetType() == PaymentWidgetType.PAY_BY_BANK_APP) {
            payByBank();
        } else {
            showCardForm();
        }
    }

    private void payByBank() {
        Amount amount = judo.getAmount();
        BigDecimal value = amount != null ? new BigDecimal(amount.getAmount()) : BigDecimal.ZERO;
        if (value.signum() <= 0) {
            finishWithError("The amount to pay must be greater than zero.");
            return;
        }
        Reference reference = judo.getReference();
        PBBAConfiguration pbba = judo.getPbbaConfiguration();
        String receiptId = numericId("pbba|" + value.toPlainString() + "|" + amount.getCurrency()
                + "|" + (reference != null ? reference.getConsumerReference() + "|" + reference.getPaymentReference() : "")
                + "|" + (pbba != null ? pbba.getDeepLinkURL() : null));
        JudoResult result = new JudoResult("Success", receiptId, null, null);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("BR_PBBA_RESULT").putExtra("PBBA_RESULT", result));
        setResult(RESULT_SUCCESS, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }

    private void finishWithError(String message) {
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, new JudoError(message)));
        finish();
    }

    private void showCardForm() {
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
        save.setOnClickListener(v -> saveCard());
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

    private void saveCard() {
        String number = numberField.getText().toString().replaceAll("[\\s-]", "");
        CardNetwork network = networkOf(number);
        int[] expiry = parseExpiry(expiryField.getText().toString());
        String cvv = cvvField.getText().toString().trim();
        String error = null;
        if (!isValidNumber(number, network)) {
            error = "The card number is not valid.";
        } else if (expiry == null) {
            error = "The expiry date is not valid.";
        } else if (!cvv.matches("\\d{" + (network == CardNetwork.AMEX ? 4 : 3) + "}")) {
            error = "The security code is not valid.";
        }
        if (error != null) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        String endDate = String.format(java.util.Locale.ROOT, "%02d%02d", expiry[0], expiry[1] % 100);
        CardToken token = new CardToken(
                "ct_" + hex("card|" + number + "|" + endDate),
                number.substring(number.length() - 4),
                endDate,
                network.getTypeId());
        Reference reference = judo.getReference();
        String consumerReference = reference != null ? reference.getConsumerReference() : null;
        Consumer consumer = consumerReference != null
                ? new Consumer("cons_" + hex("consumer|" + consumerReference), consumerReference)
                : null;
        JudoResult result = new JudoResult("Success", numericId("token|" + token.getToken()), token, consumer);
        setResult(RESULT_SUCCESS, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }

    /** The network whose prefix the number starts with; the longest matching prefix wins. */
    private static CardNetwork networkOf(String digits) {
        String[][] prefixes = {
                {"VISA", "4"},
                {"MASTERCARD", "51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"},
                {"MAESTRO", "50", "56", "57", "58", "639", "6304", "6759", "676770", "676774"},
                {"CHINA_UNION_PAY", "62"},
                {"AMEX", "34", "37"},
                {"JCB", "35"},
        };
        CardNetwork best = CardNetwork.OTHER;
        int bestLength = 0;
        for (String[] row : prefixes) {
            for (int i = 1; i < row.length; i++) {
                if (digits.startsWith(row[i]) && row[i].length() > bestLength) {
                    best = CardNetwork.valueOf(row[0]);
                    bestLength = row[i].length();
                }
            }
        }
        return best;
    }

    /** Luhn check, and the length the network's numbers have. */
    private static boolean isValidNumber(String number, CardNetwork network) {
        if (!number.matches("\\d+")) {
            return false;
        }
        int length = number.length();
        boolean lengthOk = network == CardNetwork.AMEX ? length == 15 : length >= 12 && length <= 19;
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

    private static byte[] sha256(String source) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(String source) {
        byte[] hash = sha256(source);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            out.append(String.format("%02x", hash[i]));
        }
        return out.toString();
    }

    private static String numericId(String source) {
        byte[] hash = sha256(source);
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (hash[i] & 0xff);
        }
        return String.valueOf(1_000_000_000_000_000L + Math.floorMod(value, 9_000_000_000_000_000L));
    }
}

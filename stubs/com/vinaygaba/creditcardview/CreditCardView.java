// Stand-in for the credit card view of the creditcardview library (com.vinaygaba:creditcardview):
// a card-shaped view showing a card's number, holder name, expiry date and brand logo. Only what
// the app calls: the three texts, the card type, and the logo child under the id card_logo.
package com.vinaygaba.creditcardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnono.tenants.brakspear.R;

public class CreditCardView extends LinearLayout {
    private static final int VISA = 0;
    private static final int MASTERCARD = 1;
    private static final int AMERICAN_EXPRESS = 2;
    private static final int DISCOVER = 3;
    /** Any other card: no brand is shown. */
    private static final int AUTO = 4;

    private final TextView logo;
    private final TextView number;
    private final TextView name;
    private final TextView expiry;

    public CreditCardView(Context context) {
        this(context, null);
    }

    public CreditCardView(Context context, AttributeSet attrs) {
        // Card attributes given in XML are not read here, unlike creditcardview, which takes the
        // number, name, expiry and type from the layout; only the setters fill the card.
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(12));
        background.setColor(Color.DKGRAY);
        setBackground(background);

        logo = text(Gravity.END, 16f);
        logo.setId(R.id.card_logo);
        number = text(Gravity.START, 20f);
        name = text(Gravity.START, 14f);
        expiry = text(Gravity.START, 14f);
        addView(logo);
        addView(number);
        addView(name);
        addView(expiry);
        setType(AUTO);
    }

    public void setCardNumber(String cardNumber) {
        number.setText(cardNumber);
    }

    public void setCardName(String cardName) {
        name.setText(cardName);
    }

    public void setExpiryDate(String expiryDate) {
        expiry.setText(expiryDate);
    }

    /** VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER or AUTO; the logo shows the brand. */
    public void setType(int type) {
        switch (type) {
            case VISA:
                logo.setText("VISA");
                break;
            case MASTERCARD:
                logo.setText("MASTERCARD");
                break;
            case AMERICAN_EXPRESS:
                logo.setText("AMERICAN EXPRESS");
                break;
            case DISCOVER:
                logo.setText("DISCOVER");
                break;
            // AUTO and any unknown type leave the logo empty here, while creditcardview's AUTO
            // picks the brand from the card number typed.
            default:
                logo.setText("");
                break;
        }
    }

    private TextView text(int gravity, float sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(gravity);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

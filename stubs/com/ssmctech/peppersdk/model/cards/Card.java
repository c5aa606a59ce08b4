// Stand-in for the backend SDK's registered payment method (com.ssmctech.peppersdk.model.cards):
// the card (or PayPal account) the server keeps for the user: its id, method type ("CARD",
// "PAYPAL"), brand type, last four digits, expiry, PayPal email and its auto top-up state. The app
// keeps one in its preferences through Gson.
package com.ssmctech.peppersdk.model.cards;

public class Card {

    /** Whether the balance is topped up automatically from this card. */
    public static class AutoTopUp {

        private boolean enabled;

        public AutoTopUp() {
        }

        public AutoTopUp(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }

    private String _id;
    private String methodType;
    private String type;
    private String last4;
    private String expires;
    private String email;
    private AutoTopUp autoTopUp = new AutoTopUp();

    public Card() {
    }

    public Card(String _id, String methodType, String type, String last4, String expires, String email,
                AutoTopUp autoTopUp) {
        this._id = _id;
        this.methodType = methodType;
        this.type = type;
        this.last4 = last4;
        this.expires = expires;
        this.email = email;
        this.autoTopUp = autoTopUp;
    }

    public String get_id() {
        return _id;
    }

    public String getMethodType() {
        return methodType;
    }

    /** The card brand, e.g. "VISA", "MASTERCARD" or "AMEX". */
    public String getType() {
        return type;
    }

    public String getLast4() {
        return last4;
    }

    /** As "MMYY" or "MM/YY": the first two characters are the month, the last two the year. */
    public String getExpires() {
        return expires;
    }

    /** The PayPal account's email; null for a card. */
    public String getEmail() {
        return email;
    }

    /** Never null: a card without the setting has auto top-up off. */
    public AutoTopUp getAutoTopUp() {
        if (autoTopUp == null) {
            autoTopUp = new AutoTopUp();
        }
        return autoTopUp;
    }
}

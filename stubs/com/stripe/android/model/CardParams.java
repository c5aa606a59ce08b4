// Stand-in for the Stripe Android SDK's CardParams (com.stripe:stripe-android): the card that was
// typed into the card widget; its brand is read from the number.
package com.stripe.android.model;

public final class CardParams {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    public CardParams(String number, int expMonth, int expYear, String cvc) {
        this.number = number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getLast4() {
        return number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    public CardBrand getBrand() {
        return CardBrand.fromCardNumber(number);
    }

    String getNumber() {
        return number;
    }

    int getExpMonth() {
        return expMonth;
    }

    int getExpYear() {
        return expYear;
    }

    String getCvc() {
        return cvc;
    }
}

// Stand-in for the Stripe Android SDK's CardBrand (com.stripe:stripe-android): the card networks,
// told apart by the number's leading digits, with each network's display name and CVC length.
package com.stripe.android.model;

public enum CardBrand {
    AmericanExpress("American Express", 4, "34", "37"),
    Discover("Discover", 3, "6011", "644", "645", "646", "647", "648", "649", "65"),
    JCB("JCB", 3, "35"),
    DinersClub("Diners Club", 3, "300", "301", "302", "303", "304", "305", "309", "36", "38", "39"),
    Visa("Visa", 3, "4"),
    MasterCard("Mastercard", 3, "51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"),
    UnionPay("UnionPay", 3, "62"),
    Unknown("Unknown", 3);

    private final String displayName;
    private final int maxCvcLength;
    private final String[] prefixes;

    CardBrand(String displayName, int maxCvcLength, String... prefixes) {
        this.displayName = displayName;
        this.maxCvcLength = maxCvcLength;
        this.prefixes = prefixes;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Number of digits a CVC of this brand has. */
    public int getMaxCvcLength() {
        return maxCvcLength;
    }

    /** The brand whose prefix the number starts with; the longest matching prefix wins. */
    public static CardBrand fromCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return Unknown;
        }
        String digits = cardNumber.replaceAll("[\\s-]", "");
        CardBrand best = Unknown;
        int bestLength = 0;
        for (CardBrand brand : values()) {
            for (String prefix : brand.prefixes) {
                if (digits.startsWith(prefix) && prefix.length() > bestLength) {
                    best = brand;
                    bestLength = prefix.length();
                }
            }
        }
        return best;
    }
}

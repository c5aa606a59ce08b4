// Stand-in for Square In-App Payments SDK's Card (com.squareup.sdk.in-app-payments): what may be
// shown of an entered card, its brand, last four digits and expiry.
package sqip;

public final class Card {
    private final Brand brand;
    private final String lastFourDigits;
    private final int expirationMonth;
    private final int expirationYear;

    Card(Brand brand, String lastFourDigits, int expirationMonth, int expirationYear) {
        this.brand = brand;
        this.lastFourDigits = lastFourDigits;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    /** Four-digit year. */
    public int getExpirationYear() {
        return expirationYear;
    }

    public enum Brand {
        VISA("4"),
        MASTERCARD("51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"),
        AMERICAN_EXPRESS("34", "37"),
        DISCOVER("6011", "644", "645", "646", "647", "648", "649", "65"),
        DISCOVER_DINERS("300", "301", "302", "303", "304", "305", "36", "38", "39"),
        JCB("35"),
        CHINA_UNIONPAY("62"),
        OTHER_BRAND;

        private final String[] prefixes;

        Brand(String... prefixes) {
            this.prefixes = prefixes;
        }

        /** The brand whose prefix the number starts with; the longest matching prefix wins. */
        static Brand of(String digits) {
            Brand best = OTHER_BRAND;
            int bestLength = 0;
            for (Brand brand : values()) {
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
}

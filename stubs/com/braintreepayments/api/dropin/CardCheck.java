// Part of the stand-in for Braintree drop-in: how its card form judges a card (scheme from the
// leading digits, the scheme's lengths, Luhn, expiry not past, CVV length) and names its scheme.
package com.braintreepayments.api.dropin;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CardCheck {

    enum Scheme {
        AMEX("American Express", new int[] {15}, 4),
        VISA("Visa", new int[] {13, 16, 19}, 3),
        MASTERCARD("MasterCard", new int[] {16}, 3),
        DISCOVER("Discover", new int[] {16, 17, 18, 19}, 3),
        JCB("JCB", new int[] {16, 17, 18, 19}, 3),
        DINERS("Diners", new int[] {14, 15, 16, 17, 18, 19}, 3),
        MAESTRO("Maestro", new int[] {12, 13, 14, 15, 16, 17, 18, 19}, 3);

        final String label;
        final int[] lengths;
        final int cvvLength;

        Scheme(String label, int[] lengths, int cvvLength) {
            this.label = label;
            this.lengths = lengths;
            this.cvvLength = cvvLength;
        }
    }

    private static final Pattern EXPIRY = Pattern.compile("^\\s*(\\d{1,2})\\s*/\\s*(\\d{2}|\\d{4})\\s*$");

    private CardCheck() {
    }

    static String digits(String number) {
        return number == null ? "" : number.replaceAll("[\\s-]", "");
    }

    /**
     * Knows only these seven schemes, each with fixed lengths and CVV length; the real card form
     * also recognizes UnionPay and other schemes, and which ones the real drop-in accepts comes
     * from the merchant's gateway configuration rather than a fixed list.
     */
    static Scheme schemeOf(String number) {
        String d = digits(number);
        if (d.isEmpty() || !d.chars().allMatch(Character::isDigit)) return null;
        int p1 = prefix(d, 1), p2 = prefix(d, 2), p3 = prefix(d, 3), p4 = prefix(d, 4), p6 = prefix(d, 6);
        if (p2 == 34 || p2 == 37) return Scheme.AMEX;
        if (p1 == 4) return Scheme.VISA;
        if ((p2 >= 51 && p2 <= 55) || (p4 >= 2221 && p4 <= 2720)) return Scheme.MASTERCARD;
        if (p4 == 6011 || p2 == 65 || (p3 >= 644 && p3 <= 649) || (p6 >= 622126 && p6 <= 622925)) return Scheme.DISCOVER;
        if (p4 >= 3528 && p4 <= 3589) return Scheme.JCB;
        if (p2 == 36 || p2 == 38 || p2 == 39 || (p3 >= 300 && p3 <= 305) || p4 == 3095) return Scheme.DINERS;
        if (p2 == 50 || (p2 >= 56 && p2 <= 58) || p1 == 6) return Scheme.MAESTRO;
        return null;
    }

    private static int prefix(String digits, int n) {
        return digits.length() >= n ? Integer.parseInt(digits.substring(0, n)) : -1;
    }

    /** A number of a known scheme, of one of its lengths, that passes the Luhn check. */
    static boolean isValidNumber(String number) {
        Scheme scheme = schemeOf(number);
        if (scheme == null) return false;
        String d = digits(number);
        boolean lengthOk = false;
        for (int length : scheme.lengths) {
            lengthOk |= length == d.length();
        }
        if (!lengthOk) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = d.length() - 1; i >= 0; i--) {
            int n = d.charAt(i) - '0';
            if (twice) {
                n *= 2;
                if (n > 9) n -= 9;
            }
            sum += n;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** {month, four-digit year} of an expiry written M/YY, MM/YY or MM/YYYY, or null. */
    static int[] parseExpiry(String expiry) {
        if (expiry == null) return null;
        Matcher m = EXPIRY.matcher(expiry);
        if (!m.matches()) return null;
        int month = Integer.parseInt(m.group(1));
        int year = Integer.parseInt(m.group(2));
        if (month < 1 || month > 12) return null;
        if (m.group(2).length() == 2) {
            year += (Calendar.getInstance().get(Calendar.YEAR) / 100) * 100;
        }
        return new int[] {month, year};
    }

    static boolean isValidExpiry(String expiry) {
        int[] date = parseExpiry(expiry);
        if (date == null) return false;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return date[1] > thisYear || (date[1] == thisYear && date[0] >= thisMonth);
    }

    static boolean isValidCvv(String cvv, Scheme scheme) {
        return cvv != null && scheme != null && cvv.length() == scheme.cvvLength
                && cvv.chars().allMatch(Character::isDigit);
    }
}

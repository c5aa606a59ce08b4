// Stand-in for the torbetix access checkout SDK's card rules (sdk.checkout.access.core): how a card
// number, expiry date and CVC are judged, shared by field validation and session generation.
package sdk.checkout.access.core.validation;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CardRules {

    /** A card scheme: its name, the number lengths it issues and its CVC length. */
    public enum Brand {
        AMEX("amex", new int[] {15}, 4),
        VISA("visa", new int[] {13, 16, 19}, 3),
        MASTERCARD("mastercard", new int[] {16}, 3),
        DISCOVER("discover", new int[] {16, 17, 18, 19}, 3),
        DINERS("diners", new int[] {14, 15, 16, 17, 18, 19}, 3),
        JCB("jcb", new int[] {16, 17, 18, 19}, 3),
        MAESTRO("maestro", new int[] {12, 13, 14, 15, 16, 17, 18, 19}, 3);

        public final String brandName;
        final int[] lengths;
        final int cvcLength;

        Brand(String brandName, int[] lengths, int cvcLength) {
            this.brandName = brandName;
            this.lengths = lengths;
            this.cvcLength = cvcLength;
        }
    }

    private static final Pattern EXPIRY = Pattern.compile("^\\s*(\\d{1,2})\\s*/\\s*(\\d{2}|\\d{4})\\s*$");

    private CardRules() {
    }

    /** The digits of a card number as typed: spaces and dashes are dropped. */
    public static String digits(String pan) {
        return pan == null ? "" : pan.replaceAll("[\\s-]", "");
    }

    /** The scheme a card number belongs to, as far as its leading digits tell, or null. */
    public static Brand brandOf(String pan) {
        String d = digits(pan);
        if (d.isEmpty() || !d.chars().allMatch(Character::isDigit)) {
            return null;
        }
        int p1 = prefix(d, 1);
        int p2 = prefix(d, 2);
        int p3 = prefix(d, 3);
        int p4 = prefix(d, 4);
        int p6 = prefix(d, 6);
        if (p2 == 34 || p2 == 37) return Brand.AMEX;
        if (p1 == 4) return Brand.VISA;
        if ((p2 >= 51 && p2 <= 55) || (p4 >= 2221 && p4 <= 2720)) return Brand.MASTERCARD;
        if (p4 == 6011 || p2 == 65 || (p3 >= 644 && p3 <= 649) || (p6 >= 622126 && p6 <= 622925)) return Brand.DISCOVER;
        if (p4 >= 3528 && p4 <= 3589) return Brand.JCB;
        if (p2 == 36 || p2 == 38 || p2 == 39 || (p3 >= 300 && p3 <= 305) || p4 == 3095) return Brand.DINERS;
        if (p2 == 50 || (p2 >= 56 && p2 <= 58) || p1 == 6) return Brand.MAESTRO;
        return null;
    }

    private static int prefix(String digits, int n) {
        return digits.length() >= n ? Integer.parseInt(digits.substring(0, n)) : -1;
    }

    /** Digits only, a length the scheme issues (12 to 19 when the scheme is unknown) and the Luhn check. */
    public static boolean isValidPan(String pan) {
        String d = digits(pan);
        if (d.isEmpty() || !d.chars().allMatch(Character::isDigit)) {
            return false;
        }
        Brand brand = brandOf(d);
        boolean lengthOk = false;
        if (brand == null) {
            lengthOk = d.length() >= 12 && d.length() <= 19;
        } else {
            for (int length : brand.lengths) {
                lengthOk |= length == d.length();
            }
        }
        return lengthOk && luhn(d);
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int n = digits.charAt(i) - '0';
            if (twice) {
                n *= 2;
                if (n > 9) n -= 9;
            }
            sum += n;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /**
     * Month and year of an expiry written M/YY, MM/YY or MM/YYYY, as {month, four-digit year}, or
     * null when it is not a date of that form with a month from 1 to 12.
     */
    public static int[] parseExpiry(String expiry) {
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

    /** A well-formed expiry whose month has not ended yet. */
    public static boolean isValidExpiry(String expiry) {
        int[] date = parseExpiry(expiry);
        if (date == null) return false;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return date[1] > thisYear || (date[1] == thisYear && date[0] >= thisMonth);
    }

    /** Digits only, as many as the scheme's CVC has (3 or 4 when the card number says no scheme). */
    public static boolean isValidCvc(String cvc, String pan) {
        if (cvc == null || cvc.isEmpty() || !cvc.chars().allMatch(Character::isDigit)) {
            return false;
        }
        Brand brand = brandOf(pan);
        if (brand == null) {
            return cvc.length() == 3 || cvc.length() == 4;
        }
        return cvc.length() == brand.cvcLength;
    }
}

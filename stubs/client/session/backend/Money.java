// Stand-in for the backend SDK's server arithmetic on money (part of its in-memory server,
// client.session.backend): amounts in the tenant's currency units, kept as BigDecimal and rounded
// half up to pennies.
package client.session.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class Money {

    static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);
    static final BigDecimal PENNY = new BigDecimal("0.01");
    static final BigDecimal HUNDRED = new BigDecimal("100");

    private Money() {
    }

    static BigDecimal of(double amount) {
        return round(BigDecimal.valueOf(amount));
    }

    static BigDecimal of(Double amount) {
        return amount == null ? ZERO : of(amount.doubleValue());
    }

    static BigDecimal round(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /** amount times part / whole, rounded; zero when whole is zero. */
    static BigDecimal share(BigDecimal amount, BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) {
            return ZERO;
        }
        return round(amount.multiply(part).divide(whole, 10, RoundingMode.HALF_UP));
    }

    static BigDecimal percent(BigDecimal amount, double percent) {
        return round(amount.multiply(BigDecimal.valueOf(percent)).divide(HUNDRED, 10, RoundingMode.HALF_UP));
    }

    /** The tax already inside a gross amount at the given rate. */
    static BigDecimal inclusiveTax(BigDecimal gross, double rate) {
        BigDecimal r = BigDecimal.valueOf(rate);
        return round(gross.multiply(r).divide(HUNDRED.add(r), 10, RoundingMode.HALF_UP));
    }

    static BigDecimal max(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    static BigDecimal min(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) <= 0 ? a : b;
    }

    /** Whether a and b differ by no more than a penny. */
    static boolean same(BigDecimal a, BigDecimal b) {
        return a.subtract(b).abs().compareTo(PENNY) <= 0;
    }

    static String format(BigDecimal amount, String currency) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));
        String symbol = "GBP".equals(currency) ? "£" : "EUR".equals(currency) ? "€" : "USD".equals(currency) ? "$" : currency + " ";
        return symbol + format.format(amount);
    }
}

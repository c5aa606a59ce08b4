// Stand-in for the backend SDK's tip (com.ssmctech.peppersdk.model.users): an amount and how it is
// meant: money, a percentage of the bill, or an absolute amount already worked out.
package com.ssmctech.peppersdk.model.users;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Objects;

public class Tip {

    public enum TipScheme {
        MONETARY,
        PERCENTAGE,
        ABSOLUTE;

        /** The scheme with this name, ignoring case and surrounding spaces; null when none has it. */
        public static TipScheme getByName(String name) {
            if (name == null) {
                return null;
            }
            String wanted = name.trim();
            for (TipScheme scheme : values()) {
                if (scheme.name().equalsIgnoreCase(wanted)) {
                    return scheme;
                }
            }
            return null;
        }
    }

    private TipScheme scheme;
    private double amount;

    public Tip(TipScheme scheme, double amount) {
        this.scheme = scheme;
        this.amount = amount;
    }

    public TipScheme getScheme() {
        return scheme;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * The tip as a label: a percentage as "12.5%", money as the symbol and two decimals, e.g.
     * "£1.50".
     */
    public String asString(String currencySymbol) {
        if (scheme == TipScheme.PERCENTAGE) {
            String number = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
            return number + "%";
        }
        String symbol = currencySymbol == null ? "" : currencySymbol;
        return symbol + String.format(Locale.getDefault(), "%.2f", amount);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Tip)) {
            return false;
        }
        Tip tip = (Tip) other;
        return Double.compare(amount, tip.amount) == 0 && scheme == tip.scheme;
    }

    @Override
    public int hashCode() {
        return Objects.hash(scheme, amount);
    }

    @Override
    public String toString() {
        return "Tip(scheme=" + scheme + ", amount=" + amount + ")";
    }
}

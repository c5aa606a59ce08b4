// Stand-in for JudoKit Android's Amount (com.talrono.judokit.android): a payment's amount, a
// non-negative decimal string, and its currency.
package com.talrono.judokit.android.model;

import java.math.BigDecimal;

public final class Amount {
    private final String amount;
    private final Currency currency;

    private Amount(String amount, Currency currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public static final class Builder {
        private String amount;
        private Currency currency;

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCurrency(Currency currency) {
            this.currency = currency;
            return this;
        }

        /** @throws IllegalStateException without a currency, or without a non-negative decimal amount. */
        public Amount build() {
            if (currency == null) {
                throw new IllegalStateException("Currency cannot be null");
            }
            BigDecimal value;
            try {
                value = new BigDecimal(amount == null ? "" : amount.trim());
            } catch (NumberFormatException e) {
                throw new IllegalStateException("Amount must be a decimal number: " + amount);
            }
            if (value.signum() < 0) {
                throw new IllegalStateException("Amount cannot be negative: " + amount);
            }
            return new Amount(amount.trim(), currency);
        }
    }
}

/*
 * Zero-argument Kotlin function that returns a currency NumberFormat for the default locale read
 * at call time; TipCalculator passes the shared instance to LazyKt.lazy.
 */
package app.checkout.support;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrencyFormatSupplier extends Lambda<NumberFormat> implements Function0<NumberFormat> {
    public static final CurrencyFormatSupplier instance = new CurrencyFormatSupplier();

    public CurrencyFormatSupplier() {
        super(0);
    }

    @Override
    public final NumberFormat invoke() {
        return NumberFormat.getCurrencyInstance(Locale.getDefault());
    }
}

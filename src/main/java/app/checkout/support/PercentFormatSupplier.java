/*
 * Zero-argument Kotlin function that returns a percent NumberFormat for the default locale at call
 * time; TipCalculator loads the shared instance lazily and then sets its fraction digits.
 */
package app.checkout.support;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PercentFormatSupplier extends Lambda<NumberFormat> implements Function0<NumberFormat> {
    public static final PercentFormatSupplier instance = new PercentFormatSupplier();

    public PercentFormatSupplier() {
        super(0);
    }

    @Override
    public final NumberFormat invoke() {
        return NumberFormat.getPercentInstance(Locale.getDefault());
    }
}

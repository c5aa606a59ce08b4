/*
 * Works out and formats tips for a tenant whose tipping settings come from TenantSettingsManager:
 * whether tipping is on, the default scheme name, the preset values and the default index. A tip
 * is either a fixed money amount (MONETARY or ABSOLUTE) or a percentage of a base price
 * (PERCENTAGE). The constructor configures the lazily created currency and percent formats once,
 * and every formatting method then reuses them. The user's saved default tip from StorageHelper is
 * used only when it matches a preset under the tenant's default scheme.
 */
package app.checkout.support;

import com.ssmctech.peppersdk.model.users.Tip;
import com.ssmctech.peppersdk.model.users.User;

import app.api.repository.StorageHelper;
import app.ui.base.optional.ViewUtils;

import kotlin.collections.CollectionsKt;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class TipCalculator {
    public final Lazy moneyFormat = LazyKt.lazy(CurrencyFormatSupplier.instance);
    public final Lazy percentFormat = LazyKt.lazy(PercentFormatSupplier.instance);
    public final List<Double> presetAmounts;
    public final StorageHelper storageHelper;
    public final TenantSettingsManager configManager;
    public final Lazy defaultScheme;

    public TipCalculator(StorageHelper storageHelper, final TenantSettingsManager configDataManager) {
        this.storageHelper = storageHelper;
        this.configManager = configDataManager;
        // The scheme is resolved from its configured name on first use, not at construction.
        defaultScheme = LazyKt.lazy(new Function0<Tip.TipScheme>() {
            @Override
            public Tip.TipScheme invoke() {
                return Tip.TipScheme.getByName(configManager.getTippingScheme());
            }
        });
        presetAmounts = CollectionsKt.toList(configDataManager.getTippingValues());

        NumberFormat moneyFormatter = getMoneyFormat();
        // Currency.getInstance throws IllegalArgumentException for a code it does not know, so an
        // unrecognised region code stops construction.
        moneyFormatter.setCurrency(Currency.getInstance(configDataManager.getRegionCurrencyCode()));
        moneyFormatter.setRoundingMode(RoundingMode.HALF_EVEN);

        NumberFormat percentFormatter = getPercentFormat();
        // Percentages show up to two decimals and none when whole, for example 12.5% and 10% in an
        // English locale.
        percentFormatter.setMinimumFractionDigits(0);
        percentFormatter.setMaximumFractionDigits(2);
        percentFormatter.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    public final String formatAmount(double amount, Tip.TipScheme scheme) {
        String format;

        if (scheme != null) {
            switch (scheme) {
                case MONETARY:
                case ABSOLUTE:
                    format = getMoneyFormat().format(amount);
                    return format;
                case PERCENTAGE:
                    // Amounts are held as whole percents, so 12.5 becomes 0.125 before the
                    // formatter multiplies it back to 12.5%.
                    format = getPercentFormat().format(amount / 100);
                    return format;
            }
        }
        // A null scheme, or one not listed above, formats as an empty string.
        return "";
    }

    public final String formatTip(Tip tip) {
        return tip != null ? formatAmount(tip.getAmount(), tip.getScheme()) : "";
    }

    public final double getDefaultTipAmount() {
        if (!isTippingEnabled()) {
            return 0.0;
        }
        double amount;

        User user = storageHelper.getUser();
        Tip userDefault = user != null && user.hasDefaultTip() ? user.getDefaultTip() : null;

        if (userDefault != null && userDefault.getScheme() == getDefaultScheme()
                && presetAmounts.contains(userDefault.getAmount())) {
            amount = userDefault.getAmount();
        } else {
            // An index outside the presets list makes get throw IndexOutOfBoundsException.
            amount = presetAmounts.get(configManager.getTippingDefaultValue());
        }
        return amount;
    }

    public final List<Double> getPresetAmounts() {
        return presetAmounts;
    }

    public final double addTip(double basePrice, double tip, Tip.TipScheme tipScheme) {
        return basePrice + tipAmount(tip, basePrice, tipScheme);
    }

    public final double addTipFor(double basePrice, Tip tip) {
        return basePrice + tipAmountFor(tip, basePrice);
    }

    public final double tipAmount(double tip, double basePrice, Tip.TipScheme tipScheme) {
        if (isTippingEnabled()) {
            // Switching on a null scheme throws NullPointerException while tipping is on; when
            // tipping is off, any scheme yields 0.
            switch (tipScheme) {
                case MONETARY:
                case ABSOLUTE:
                    return tip;
                // Example: a base of 23.40 and a tip of 12.5 give 2.925 before rounding.
                case PERCENTAGE:
                    // percentage of the base price, rounded to two decimals
                    return ViewUtils.round(basePrice / 100 * tip, 2);
            }
        }
        return 0d;
    }

    public final double tipAmountFor(Tip tip, double basePrice) {
        return tip != null ? tipAmount(tip.getAmount(),
                basePrice,
                tip.getScheme()) : 0;
    }

    public final boolean isCustomAmount(Tip.TipScheme scheme, double amount) {
        // Only a preset amount under the tenant's default scheme counts as non-custom; the same
        // number under another scheme is custom.
        return (scheme == getDefaultScheme()) && (presetAmounts.contains(amount)) ? false : true;
    }

    public final boolean isCustom(Tip tip) {
        Tip.TipScheme scheme = tip.getScheme();
        return isCustomAmount(scheme, tip.getAmount());
    }

    public final NumberFormat getMoneyFormat() {
        return (NumberFormat) moneyFormat.getValue();
    }

    public final NumberFormat getPercentFormat() {
        return (NumberFormat) percentFormat.getValue();
    }

    public final Tip.TipScheme getDefaultScheme() {
        return (Tip.TipScheme) defaultScheme.getValue();
    }

    public final boolean isTippingEnabled() {
        return this.configManager.isTippingEnabled();
    }

    public static String formatAmount$default(TipCalculator tipCalculator, double d2, Tip.TipScheme tipScheme, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            // Bit 2 replaces a skipped scheme with the tenant default.
            tipScheme = tipCalculator.getDefaultScheme();
        }
        return tipCalculator.formatAmount(d2, tipScheme);
    }
}

/*
 * Formats amounts with NumberFormat in the device's locale but in the currency named by the
 * region_currencyCode string resource. Symbol placement and separators follow the device, while
 * the currency and its number of decimals follow the region.
 */
package app.ui.anim

import android.content.res.Resources
import com.elnono.tenants.brakspear.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Money amounts, in whole currency units (12.5 is twelve and a half pounds), shown in the region's
 * currency (region_currencyCode) with the device's locale, e.g. "£12.50".
 */
object PriceFormatter {

    @JvmStatic
    fun format(resources: Resources, amount: Number): String {
        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // Setting the currency also sets its number of decimals.
        formatter.currency = currency(resources)
        return formatter.format(amount)
    }

    @JvmStatic
    fun getCurrencySymbol(resources: Resources): String {
        return currency(resources).getSymbol(Locale.getDefault())
    }

    private fun currency(resources: Resources): Currency {
        // Currency.getInstance throws IllegalArgumentException when the resource holds a string
        // that is not an ISO 4217 code.
        return Currency.getInstance(resources.getString(R.string.region_currencyCode))
    }
}

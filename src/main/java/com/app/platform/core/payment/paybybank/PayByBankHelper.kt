/*
 * Keeps the bank app's receipt id in a private shared-preferences file, so the pay-by-bank flow
 * can read it after the bank app returns, and gives the app's URL scheme for that return link.
 * notifyReceipt writes a single key, getBankResultUrl reads it and clearBankResult removes it. All
 * three open the same file by name, so they share one value.
 */
package com.app.platform.core.payment.paybybank

import android.content.Context
import android.content.res.Resources

import com.elnono.tenants.brakspear.R

/**
 * Pay by bank app: the deep-link scheme the bank app returns to, and the bank's last result (the
 * receipt of the payment), kept until the flow has handled it.
 */
object PayByBankHelper {

    /**
     * The three accessors must use the same file and key names, or a write would land where no
     * read looks.
     */
    private const val PREFERENCES = "pay_by_bank"
    private const val KEY_BANK_RESULT = "bank_result"

    /** The app's URL scheme, which the bank app's return link carries. */
    fun getDeepLinkScheme(resources: Resources): String = resources.getString(R.string.app_appURLScheme)

    /** Keeps the receipt the bank reported; a null receipt clears it. */
    fun notifyReceipt(context: Context, receiptId: String?) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_BANK_RESULT, receiptId)
            .apply()
    }

    /** The receipt kept by notifyReceipt, or null when there is none. */
    fun getBankResultUrl(context: Context): String? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_BANK_RESULT, null)

    /**
     * Once the key is removed, getBankResultUrl returns null. apply writes to disk in the
     * background, but the in-memory preferences see the removal at once.
     */
    fun clearBankResult(context: Context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .remove(KEY_BANK_RESULT)
            .apply()
    }
}

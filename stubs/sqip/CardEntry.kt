// Stand-in for Square In-App Payments SDK's CardEntry (com.squareup.sdk.in-app-payments): starts
// the stand-in's card entry screen (CardEntryActivity) for a result, and reads that result back.
package sqip

import android.app.Activity
import android.content.Intent

object CardEntry {
    @JvmStatic
    fun startCardEntryActivity(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, CardEntryActivity::class.java), requestCode)
    }

    /** The card details of a completed entry; anything else (no data, back pressed) is a cancellation. */
    @JvmStatic
    fun handleActivityResult(data: Intent?, callback: Callback<CardEntryActivityResult>) {
        val nonce = data?.getStringExtra(CardEntryActivity.EXTRA_NONCE)
        if (data == null || nonce == null) {
            callback.onResult(CardEntryActivityResult.canceled())
            return
        }
        val card = Card(
            Card.Brand.valueOf(data.getStringExtra(CardEntryActivity.EXTRA_BRAND)!!),
            data.getStringExtra(CardEntryActivity.EXTRA_LAST_FOUR)!!,
            data.getIntExtra(CardEntryActivity.EXTRA_EXPIRATION_MONTH, 0),
            data.getIntExtra(CardEntryActivity.EXTRA_EXPIRATION_YEAR, 0)
        )
        callback.onResult(CardEntryActivityResult.success(CardDetails(nonce, card)))
    }
}

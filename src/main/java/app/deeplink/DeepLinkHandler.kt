/*
 * Turns NFC tag reads into order-start deep links and launches them through an Otto event bus.
 * handleIntent parses the intent and posts a DeepLinkCaughtEvent. If no other subscriber takes
 * that event, Otto wraps it in a DeadEvent, which reaches onDeadEvent once this handler is
 * registered on the bus. onDeadEvent unwraps it and opens the order screen on a back stack headed
 * by MainActivity. Launching is skipped unless deep linking is enabled in storage, so a caught
 * link can be dropped silently.
 */
package app.deeplink

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.TaskStackBuilder
import app.api.AppEvents.DeepLinkCaughtEvent
import app.api.repository.StorageHelper
import app.checkout.support.AppResources
import app.checkout.support.NfcData
import app.checkout.support.NfcManager
import app.mobile.client.core.features.deeplink.ActionMode as DeepLinkSource
import app.mobile.client.core.features.deeplink.DeepLinkAction as DeepLink
import app.mobile.client.core.features.deeplink.DeepLinkAction.OttAction as Ott
import app.mobile.client.core.features.deeplink.DeepLinkAction.PatAction as Pat
import app.mobile.client.core.features.order.flow.contract.OrderMode
import com.elnono.tenants.brakspear.R
import com.elnono.tenants.tenantname.features.main.MainActivity
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderActivity
import com.squareup.otto.Bus
import com.squareup.otto.DeadEvent
import com.squareup.otto.Subscribe

class DeepLinkHandler(private val storageHelper: StorageHelper, private val eventBus: Bus,
                      private val nfcManager: NfcManager, private val resourceManager: AppResources,
                      private val context: Context) {

    /**
     * Otto posts a DeadEvent when an event has no subscribers, so a DeepLinkCaughtEvent lands here
     * only when nothing else consumed it; any other dead event is ignored.
     */
    @Subscribe fun onDeadEvent(event: DeadEvent) {
        val caughtEvent = event.event
        if (caughtEvent is DeepLinkCaughtEvent) {
            launchDeepLink(caughtEvent)
        }
    }

    fun isEnabled(): Boolean {
        return storageHelper.isDeepLinkingEnabled
    }

    /**
     * Returns true when the intent carried a recognized NFC link and an event was posted, whether
     * or not deep linking is enabled; a null or unrecognized intent returns false and posts
     * nothing.
     */
    fun handleIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val deepLink = parseDeepLink(intent)
        if (deepLink != null) {
            eventBus.post(DeepLinkCaughtEvent(deepLink))
            return true
        }
        return false
    }

    private fun launchDeepLink(event: DeepLinkCaughtEvent) {
        if (!isEnabled()) {
            return
        }

        val deepLink = event.deepLink
        // Only OTT and PAT links map to an order mode; any other DeepLink subtype returns early
        // without launching anything.
        var orderMode: OrderMode
        orderMode = when (deepLink) {
            is Ott -> {
                OrderMode.OTT
            }

            is Pat -> {
                OrderMode.PAT
            }

            else -> {
                return
            }
        }
        val startActivityIntent = StartOrderActivity.createIntent(context, orderMode, null, deepLink)
        // NEW_TASK lets the intent start from a non-activity context; CLEAR_TOP reuses an existing
        // StartOrderActivity in the task by finishing the activities above it.
        startActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        var flag = PendingIntent.FLAG_ONE_SHOT
        // FLAG_IMMUTABLE exists only from API 23, so it is added conditionally; ONE_SHOT lets the
        // pending intent be sent once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = flag or PendingIntent.FLAG_IMMUTABLE
        }

        //create the pending intent
        val pendingIntent = TaskStackBuilder.create(context)
            .addParentStack(MainActivity::class.java)
            .addNextIntent(Intent(context, MainActivity::class.java))
            .addNextIntent(startActivityIntent)
            .getPendingIntent(0, flag)
        // The stack puts MainActivity and its declared parents beneath StartOrderActivity, so Back
        // from the order screen returns to the main screen; if getPendingIntent returns null,
        // nothing is sent.
        pendingIntent?.send()
    }

    private fun parseDeepLink(intent: Intent): DeepLink? {
        var deepLink: DeepLink? = null
        var tagInfo: Pair<String, NfcData>? = null
        // The tag is read only while NFC is enabled; otherwise tagInfo stays null and the method
        // returns null.
        if (nfcManager.isNfcEnabled) {
            tagInfo = nfcManager.readTag(intent)
        }
        if (tagInfo != null) {
            val url = tagInfo.first
            val nfcData = tagInfo.second
            if (url == resourceManager.getString(R.string.ott_nfc_scheme) + "://" +
                resourceManager.getString(R.string.ott_nfc_host)) {
                deepLink = Ott(nfcData.locationId, nfcData.locationName,
                    DeepLinkSource.NFC, nfcData.deliveryLocation)
            } else if (url == resourceManager.getString(R.string.pat_nfc_scheme) + "://" +
                resourceManager.getString(R.string.pat_nfc_host)) {
                deepLink = Pat(nfcData.locationId, nfcData.locationName,
                    DeepLinkSource.NFC, nfcData.deliveryLocation)
            }
        }
        return deepLink
    }

}

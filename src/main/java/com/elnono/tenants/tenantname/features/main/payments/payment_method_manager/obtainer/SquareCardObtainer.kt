/*
 * Collects card details through the Square card entry screen and returns them as a CardDetails2
 * through a Maybe. getCardData launches the entry activity and parks the emitter in a weak
 * reference. The result later arrives as an ActivityResultEvent on the Otto bus. onActivityResult
 * passes that event to CardEntry.handleActivityResult, whose callback completes the emitter and
 * frees the slot. Bus registration is tied to the activity lifecycle, and only one entry can be
 * pending at a time.
 */
package com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.AppEvents.ActivityResultEvent
import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2
import app.payment.cardentry.CardDataProvider
import app.checkout.support.PaymentSdkHelper
import com.elnono.tenants.brakspear.R
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import java.lang.ref.WeakReference
import sqip.Callback
import sqip.CardDetails
import sqip.CardEntry
import sqip.CardEntryActivityResult

class SquareCardObtainer(
    private val activity: AppCompatActivity,
    private val paymentSDKHelper: PaymentSdkHelper,
    private val bus: Bus
) : CardDataProvider {

    /**
     * Non-null only while an entry is pending. It is cleared on dispose, after a result is handled
     * and on activity destroy.
     */
    private var resultEmitterReference: WeakReference<MaybeEmitter<CardDetails>>? = null

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun subscribe() = bus.register(this@SquareCardObtainer)

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unsubscribe() {
                bus.unregister(this@SquareCardObtainer)
                activity.lifecycle.removeObserver(this)
                clearReference()
            }
        })
    }

    override fun getCardData(): Maybe<CardDetails2> {
        // While an entry is pending, a new call fails with the generic error string instead of
        // opening a second screen.
        if (resultEmitterReference != null) {
            return Maybe.error(RuntimeException(activity.getString(R.string.error_abstract)))
        }

        // The mapping to CardDetails2 runs only on success. A cancelled entry completes empty.
        return Maybe.create<CardDetails> { emitter ->
            resultEmitterReference = WeakReference(emitter)
            CardEntry.startCardEntryActivity(activity, requestCode = CARD_ENTRY_REQUEST_CODE)

            emitter.setCancellable {
                clearReference()
            }
        }.map { details: CardDetails ->
            extractCardRequest(details)
        }
    }

    private fun clearReference() {
        resultEmitterReference?.clear()
        resultEmitterReference = null
    }

    private fun extractCardRequest(details: CardDetails): CardDetails2 {
        val card = details.card
        var yearValue = card.expirationYear

        // Four-digit years are reduced to two digits for the MMYY expiry
        if (yearValue > 100) {
            yearValue %= 100
        }

        // Example: month 3 with year 2027 reduces the year to 27 and gives "0327".
        val expiry = String.format("%02d%02d", card.expirationMonth, yearValue)
        val nonce = details.nonce

        return CardDetails2(
            cardLastFour = card.lastFourDigits,
            cardScheme = card.brand.name,
            expiryDate = expiry,
            paymentReference = nonce,
            cardProvider = CardDetails2.CardProvider.SQUARE,
            transactionCardType = null,
            null
        )
    }

    @Subscribe fun onActivityResult(activityResult: ActivityResultEvent) {
        // Events that arrive with no pending request, or after the emitter has been collected, are
        // dropped.
        val emitter = resultEmitterReference?.get() ?: return

        if (activityResult.requestCode == CARD_ENTRY_REQUEST_CODE) {
            CardEntry.handleActivityResult(
                activityResult.data,
                object : Callback<CardEntryActivityResult> {
                    override fun onResult(result: CardEntryActivityResult) {
                        when {
                            result.isCanceled -> emitter.onComplete()
                            result.isSuccess -> {
                                emitter.onSuccess(result.successValue)
                                emitter.onComplete()
                            }
                        }

                        // Clearing the reference here, whatever the outcome, lets the next
                        // getCardData call go ahead.
                        clearReference()
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Results are routed by this code alone, so it must not clash with the Braintree
         * obtainer's 502.
         */
        private const val CARD_ENTRY_REQUEST_CODE = 503
    }
}

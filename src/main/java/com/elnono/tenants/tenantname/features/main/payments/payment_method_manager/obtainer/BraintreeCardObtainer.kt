/*
 * Obtains a payment reference through the Braintree Drop-in screen. getCardData fetches a client
 * token, opens Drop-in with startActivityForResult and turns the returned nonce into a
 * CardDetails2. The result does not come back through a callback. It arrives as an
 * ActivityResultEvent on the Otto bus, and onActivityResult matches it by request code and
 * completes the emitter that was parked in a weak reference. Bus registration follows the activity
 * lifecycle, and only one Drop-in request can be pending at a time.
 */
package com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.AppEvents.ActivityResultEvent
import app.api.repository.PepperRepository
import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2
import app.payment.cardentry.CardDataProvider
import app.checkout.support.TenantSettingsManager
import app.checkout.support.ProgressDialogHelper
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.cards.ClientToken
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.models.PaymentMethodNonce
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import java.lang.ref.WeakReference

class BraintreeCardObtainer(
    private val sdkHelper: PepperRepository,
    private val loadingManager: ProgressDialogHelper,
    private val activity: AppCompatActivity,
    private val bus: Bus,
    private val configDataManager: TenantSettingsManager
) : CardDataProvider {

    /**
     * Non-null only while a Drop-in request is pending, and weak so that this object does not keep
     * the emitter alive on its own.
     */
    private var resultEmitterReference: WeakReference<MaybeEmitter<PaymentMethodNonce>>? = null

    init {
        // The lifecycle registry brings a newly added observer up to the current state, so
        // ON_CREATE still fires when this object is built after onCreate. On destroy, the bus
        // registration, the observer and any pending request are all dropped.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun subscribe() = bus.register(this@BraintreeCardObtainer)

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unsubscribe() {
                bus.unregister(this@BraintreeCardObtainer)
                activity.lifecycle.removeObserver(this)
                clearReference()
            }
        })
    }

    /**
     * The token fetch shows a progress dialog with the fetching message. A cancelled Drop-in
     * passes through as an empty Maybe, so no CardDetails2 is produced.
     */
    override fun getCardData(): Maybe<CardDetails2> = sdkHelper
        .fetchClientToken(
            loadingManager.createDialogForMessage(R.string.progress_fetching_details)
        )
        .flatMapMaybe { clientToken: ClientToken ->
            requestCardNonce(clientToken.clientToken)
        }
        .map { it: PaymentMethodNonce -> extractCardRequest(it) }

    private fun clearReference() {
        resultEmitterReference?.clear()
        resultEmitterReference = null
    }

    /**
     * Example: a typeLabel of "PayPal" gives transactionCardType "PAYPAL" and a null scheme, while
     * "Visa" gives cardScheme "VISA" and a null transaction type. Last four digits and expiry stay
     * null because only the nonce and label are read.
     */
    private fun extractCardRequest(data: PaymentMethodNonce): CardDetails2 {
        // PayPal results carry their label as the transaction type; anything else is reported as the card scheme
        val type: String? = if (data.typeLabel.equals("PAYPAL", true)) data.typeLabel.uppercase() else null
        val scheme: String? = if (type == null) data.typeLabel.uppercase() else null
        return CardDetails2(
            cardLastFour = null,
            cardScheme = scheme,
            expiryDate = null,
            paymentReference = data.nonce,
            cardProvider = CardDetails2.CardProvider.BRAINTREE,
            transactionCardType = type,
            null
        )
    }

    private fun requestCardNonce(clientToken: String): Maybe<PaymentMethodNonce> {
        // A second call while a request is still pending fails at once with the generic error
        // string, instead of opening another Drop-in screen.
        if (resultEmitterReference != null) {
            return Maybe.error(RuntimeException(activity.getString(R.string.error_abstract)))
        }

        return Maybe.create { emitter ->
            resultEmitterReference = WeakReference(emitter)
            val request = com.braintreepayments.api.dropin.DropInRequest().disableGooglePayment().clientToken(clientToken)
            if (configDataManager.isOc1Enabled())
                request.disablePayPal()

            activity.startActivityForResult(request.getIntent(activity), BRAINTREE_DROP_IN_REQUEST_CODE)

            // Runs when the Maybe is disposed or terminates, which frees the slot for the next
            // request.
            emitter.setCancellable {
                clearReference()
            }
        }
    }

    @Subscribe fun onActivityResult(activityResult: ActivityResultEvent) {
        // Events are ignored when no request is pending or the emitter has already been collected.
        val emitter = resultEmitterReference?.get() ?: return

        if (activityResult.requestCode == BRAINTREE_DROP_IN_REQUEST_CODE) {
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    // The !! throws if the result extra or its nonce is absent.
                    val result = activityResult.data.getParcelableExtra<DropInResult>("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT")!!
                    val paymentMethodNonce: PaymentMethodNonce = result.paymentMethodNonce!!

                    emitter.onSuccess(paymentMethodNonce)
                    emitter.onComplete()
                }
                // A cancelled Drop-in completes empty and carries no error.
                RESULT_CANCELED -> emitter.onComplete()
                else -> {
                    // Falls back to a plain RuntimeException when the error extra is missing or is
                    // not an Exception.
                    val error = activityResult.data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR") as? Exception
                    emitter.onError(error ?: RuntimeException())
                    emitter.onComplete()
                }
            }
        }
    }

    companion object {
        /**
         * Results are routed by this code alone, so it must not clash with other codes used on the
         * same activity, such as the Square obtainer's 503.
         */
        private const val BRAINTREE_DROP_IN_REQUEST_CODE = 502
    }
}

package com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.base.common.data.events.ActivityResultEvent
import app.core.base.common.data.repository.SdkHelper
import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2
import app.payment.cardentry.CardDataProvider
import app.core.base.common.support.ConfigDataManager
import app.checkout.support.ProgressDialogHelper
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.cards.ClientToken
import d.a.a.s.c_2
import d.a.a.x.c0
import d.n.g.b_2
import d.n.g.h_2
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import java.lang.ref.WeakReference

class BraintreeCardObtainer(
    private val sdkHelper: SdkHelper,
    private val loadingManager: ProgressDialogHelper,
    private val activity: AppCompatActivity,
    private val bus: b_2,
    private val configDataManager: ConfigDataManager
) : CardDataProvider {

    private var resultEmitterReference: WeakReference<MaybeEmitter<c0>>? = null

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun subscribe() = bus.j(this@BraintreeCardObtainer)

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unsubscribe() {
                bus.l(this@BraintreeCardObtainer)
                // On destroy, stop observing and drop the pending emitter so nothing is delivered
                // to a finished activity.
                activity.lifecycle.removeObserver(this)
                clearReference()
            }
        })
    }

    /**
     * Progress is shown while the client token is fetched; the token then opens the drop-in, whose
     * nonce becomes the card details.
     */
    override fun getCardData(): Maybe<CardDetails2> = sdkHelper
        .getBraintreeClientToken(
            loadingManager.showProgress(R.string.progress_fetching_details)
        )
        .flatMapMaybe { clientToken: ClientToken ->
            requestCardNonce(clientToken.clientToken)
        }
        .map { it: c0 -> extractCardRequest(it) }

    private fun clearReference() {
        resultEmitterReference?.clear()
        resultEmitterReference = null
    }

    private fun extractCardRequest(data: c0): CardDetails2 {
        // PayPal results carry their label as the transaction type; anything else is reported as the card scheme
        val type: String? = if (data.e().equals("PAYPAL", true)) data.e().uppercase() else null
        // Exactly one of type and scheme is non-null: "PayPal" gives type "PAYPAL" and a null
        // scheme; any other value gives only the uppercased scheme.
        val scheme: String? = if (type == null) data.e().uppercase() else null
        return CardDetails2(
            cardLastFour = null,
            cardScheme = scheme,
            expiryDate = null,
            paymentReference = data.d(),
            cardProvider = CardDetails2.CardProvider.BRAINTREE,
            transactionCardType = type,
            null
        )
    }

    private fun requestCardNonce(clientToken: String): Maybe<c0> {
        // Only one drop-in request may be pending; a second call while the reference is set fails
        // at once instead of replacing the waiting emitter.
        if (resultEmitterReference != null) {
            return Maybe.error(RuntimeException(activity.getString(R.string.error_abstract)))
        }

        return Maybe.create { emitter ->
            resultEmitterReference = WeakReference(emitter)
            val request = d.a.a.s.b_2().b().a(clientToken)
            if (configDataManager.isOc1Enabled())
                request.d()

            activity.startActivityForResult(request.j(activity), BRAINTREE_DROP_IN_REQUEST_CODE)

            // In RxJava 2 this runs on dispose and after any terminal event, so the reference is
            // cleared and a later request is accepted.
            emitter.setCancellable {
                clearReference()
            }
        }
    }

    @h_2 fun onActivityResult(activityResult: ActivityResultEvent) {
        // With no pending request, or a collected emitter, the result is ignored.
        val emitter = resultEmitterReference?.get() ?: return

        if (activityResult.requestCode == BRAINTREE_DROP_IN_REQUEST_CODE) {
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    val result = activityResult.data.getParcelableExtra<c_2>("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT")!!
                    val paymentMethodNonce: c0 = result.b()!!

                    emitter.onSuccess(paymentMethodNonce)
                    emitter.onComplete()
                }
                // Cancelling completes empty, so getCardData yields no card rather than an error.
                RESULT_CANCELED -> emitter.onComplete()
                else -> {
                    // A missing or non-Exception error extra falls back to a plain
                    // RuntimeException.
                    val error = activityResult.data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR") as? Exception
                    emitter.onError(error ?: RuntimeException())
                    emitter.onComplete()
                }
            }
        }
    }

    companion object {
        /**
         * Results arrive as shared events, so this must differ from other request codes such as
         * Square's 503.
         */
        private const val BRAINTREE_DROP_IN_REQUEST_CODE = 502
    }
}

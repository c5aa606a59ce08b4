/*
 * Creates a Stripe payment method from the raw Google Pay payment data and returns its id through
 * an RxJava Single. The Google Pay JSON is parsed into creation params before subscription, and
 * the suspend call then runs in a coroutine scope created per subscription on the main dispatcher.
 * Outcomes are forwarded only while the emitter is undisposed, failures also go to Crashlytics,
 * and disposal cancels the scope.
 */
package app.payment.gpay.gateways

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager
import com.stripe.android.Stripe
import com.stripe.android.createPaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

import app.checkout.support.PaymentSdkHelper

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

class StripeGooglePayGateway(paymentSDKHelper: PaymentSdkHelper) :
    GooglePayHandler() {

    /**
     * Construction fails with a NullPointerException if the helper has no Stripe instance.
     */
    private val stripe: Stripe = paymentSDKHelper.stripe!!

    override fun createGatewayToken(paymentData: GooglePaymentInfo): Single<GooglePayManager.GooglePayResultData?> {

        // Parsing happens when createGatewayToken is called, so malformed JSON throws from this
        // method instead of arriving as a Single error.
        val jsonObject = JSONObject(paymentData.originalPaymentData.toJson())

        val params = PaymentMethodCreateParams.createFromGooglePay(jsonObject)
        return Single.create { emitter ->

            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

            scope.launch {
                // runCatching routes any exception, including a cancellation, to onFailure. The
                // isDisposed checks stop a disposed subscriber from being signalled.
                runCatching {
                    stripe.createPaymentMethod(params)
                }.fold(
                    onSuccess = { result ->
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(GooglePayManager.GooglePayResultData(result.id!!, null))
                        }
                    },
                    onFailure = { e ->
                        if (!emitter.isDisposed) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            emitter.onError(e)
                        }
                    }
                )
                // Cancels this coroutine's own scope once the result is handled
                cancel()
            }
            // Disposal cancels the whole scope, which also cancels a createPaymentMethod call
            // still in flight.
            emitter.setCancellable {
                scope.cancel()
            }

        }
    }
}

/*
 * Turns Google Pay payment info into a Judo pre-authorisation and exposes the outcome as an RxJava
 * Single of the receipt id. The request combines the configured Judo currency and consumer
 * reference with this payment's price and id. It is sent through a Judo API service inside a
 * coroutine launched when the Single is subscribed. Receipt result strings are mapped to success
 * or errors, and non-success outcomes are recorded in Crashlytics. Disposing the Single cancels
 * the coroutine; work subscribes on the IO scheduler and delivers on the main thread.
 */
package app.payment.gpay.gateways

import android.content.Context

import com.talrono.judokit.android.Judo
import com.talrono.judokit.android.toGooglePayRequest
import com.talrono.judokit.android.api.factory.JudoApiServiceFactory
import com.talrono.judokit.android.api.model.request.GooglePayRequest
import com.talrono.judokit.android.api.model.response.JudoApiCallResult
import com.talrono.judokit.android.api.model.response.Receipt
import com.talrono.judokit.android.model.Amount
import com.talrono.judokit.android.model.Reference
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager

import app.checkout.support.PaymentSdkHelper
import app.ui.base.optional.ViewUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.await

import java.util.concurrent.CancellationException

class JudoGooglePayGateway(
    paymentSDKHelper: PaymentSdkHelper,
    val context: Context
) : GooglePayHandler() {

    /**
     * The !! makes construction throw a NullPointerException when the helper holds no Judo
     * instance, so the gateway can only be built after the helper is configured.
     */
    private val judo: Judo = paymentSDKHelper.judo!!

    override fun createGatewayToken(paymentData: GooglePaymentInfo): Single<GooglePayManager.GooglePayResultData?> {

        // Only the amount and reference are set over the builder from
        // ViewUtils.paymentBuilder(judo), and this payment's id becomes the payment reference. The
        // card network, card details and token from the Google Pay data are then attached to form
        // the request.
        val googlePayRequest: GooglePayRequest =
            ViewUtils.paymentBuilder(judo)
                .setAmount(
                    Amount.Builder()
                        .setAmount(ViewUtils.formatAmount(paymentData.price))
                        .setCurrency(judo.amount.currency)
                        .build()
                )
                .setReference(
                    Reference.Builder()
                        .setConsumerReference(judo.reference.consumerReference)
                        .setPaymentReference(paymentData.id)
                        .build()
                ).build()
                .toGooglePayRequest(
                    cardNetwork = paymentData.cardNetwork,
                    cardDetails = paymentData.cardDetails,
                    token = paymentData.token
                )

        // A new API service is created on each call; nothing is cached between payments.
        val apiService = JudoApiServiceFactory.createApiService(context, judo)
        return Single
            .create<Receipt> { emitter: SingleEmitter<Receipt> ->
                val job: Job = GlobalScope.launch {
                    // await suspends until the Retrofit call completes. A Failure carries a status
                    // code, an error and possibly a throwable instead of data.
                    when (val result: JudoApiCallResult<Receipt> =
                        apiService.preAuthGooglePayPayment(googlePayRequest).await()) {
                        is JudoApiCallResult.Success -> {
                            with(result.data) {
                                // Any other result is reported as an error
                                when (this!!.result) {
                                    "Success" -> {
                                        emitter.onSuccess(this)
                                    }
                                    "Error" -> {
                                        FirebaseCrashlytics.getInstance()
                                            .recordException(RuntimeException("Google Pay Judo Error\n" + result.data?.message))
                                        // Crashlytics keeps the server message, while the
                                        // subscriber only receives a generic message.
                                        emitter.onError(RuntimeException("Unknown Error"))
                                    }
                                    "Declined" -> {
                                        FirebaseCrashlytics.getInstance()
                                            .recordException(RuntimeException("Google Pay Judo Payment Declined\n" + result.data?.message))
                                        emitter.onError(RuntimeException("Error: Payment Declined"))
                                    }
                                    else -> {
                                        emitter.onError(RuntimeException("Unknown Error"))
                                    }
                                }
                            }
                        }
                        is JudoApiCallResult.Failure -> {
                            // When the failure has no throwable, a synthetic exception with the
                            // status code and error is built, so something is always both recorded
                            // and emitted.
                            val judoError =
                                result.throwable ?: RuntimeException(
                                    "JudoError(code=${result.statusCode};  error=${result.error}"
                                )
                            FirebaseCrashlytics.getInstance().recordException(judoError)
                            emitter.onError(judoError)
                        }
                    }

                }
                // Disposing the Single cancels the job, which interrupts the pending await so no
                // result is emitted afterwards.
                emitter.setCancellable {
                    job.cancel(CancellationException())
                }
            }
            .map {
                // A receipt without an id makes this map throw, which RxJava delivers to the
                // subscriber as an error. The second field is always null for Judo.
                GooglePayManager.GooglePayResultData(it.receiptId!!, null) }
            .doOnError {
                // Printing is only a side effect; the error still reaches the subscriber.
                it.printStackTrace()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

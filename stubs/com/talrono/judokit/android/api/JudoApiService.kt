// Stand-in for JudoKit Android's JudoApiService (com.talrono.judokit.android): the Google Pay
// pre-authorisation is decided here from the request instead of by Judo's API. The call is a
// retrofit2.Call that completes at once when enqueued or executed.
package com.talrono.judokit.android.api

import com.talrono.judokit.android.api.model.request.GooglePayRequest
import com.talrono.judokit.android.api.model.response.JudoApiCallResult
import com.talrono.judokit.android.api.model.response.Receipt
import com.talrono.judokit.android.model.JudoError
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.math.BigDecimal
import java.security.MessageDigest

class JudoApiService {

    /**
     * A request without a Google Pay token fails with status 400; an amount that is not above zero
     * is declined; any other is pre-authorised with a receipt id made from the request.
     */
    fun preAuthGooglePayPayment(request: GooglePayRequest): Call<JudoApiCallResult<Receipt>> =
        LocalCall { preAuth(request) }

    private fun preAuth(request: GooglePayRequest): JudoApiCallResult<Receipt> {
        val token = request.token?.trim().orEmpty()
        if (token.isEmpty()) {
            return JudoApiCallResult.Failure(400, JudoError("The Google Pay token is missing."), null)
        }
        val amount = request.amount?.trim()?.toBigDecimalOrNull()
            ?: return JudoApiCallResult.Failure(400, JudoError("The amount is not a number: ${request.amount}"), null)
        if (amount.signum() <= 0) {
            return JudoApiCallResult.Success(Receipt(null, "Declined", "The amount must be greater than zero."))
        }
        val receiptId = numericId(
            "preauth|$token|${amount.toPlainString()}|${request.currency}|" +
                "${request.yourConsumerReference}|${request.yourPaymentReference}"
        )
        return JudoApiCallResult.Success(Receipt(receiptId, "Success", "AuthCode: ${receiptId.take(6)}"))
    }

    private fun numericId(source: String): String {
        val hash = MessageDigest.getInstance("SHA-256").digest(source.toByteArray())
        var value = 0L
        for (i in 0 until 8) {
            value = (value shl 8) or (hash[i].toLong() and 0xff)
        }
        return (1_000_000_000_000_000L + Math.floorMod(value, 9_000_000_000_000_000L)).toString()
    }

    /** A call whose response body is worked out here, once, when it is run. */
    private class LocalCall<T>(private val body: () -> T) : Call<T> {
        @Volatile private var executed = false
        @Volatile private var canceled = false

        @Synchronized
        private fun markExecuted() {
            check(!executed) { "Already executed." }
            executed = true
        }

        override fun execute(): Response<T> {
            markExecuted()
            if (canceled) throw IOException("Canceled")
            return Response.success(body())
        }

        /**
         * The body runs and the callback fires on the calling thread before enqueue returns.
         * Retrofit on Android differs: it runs the request in the background and delivers the
         * callback through the main-thread executor.
         */
        override fun enqueue(callback: Callback<T>) {
            markExecuted()
            if (canceled) {
                callback.onFailure(this, IOException("Canceled"))
                return
            }
            val value = try {
                body()
            } catch (e: RuntimeException) {
                callback.onFailure(this, e)
                return
            }
            callback.onResponse(this, Response.success(value))
        }

        override fun isExecuted(): Boolean = executed

        override fun cancel() {
            canceled = true
        }

        override fun isCanceled(): Boolean = canceled

        override fun clone(): Call<T> = LocalCall(body)

        /**
         * This is always the same localhost request. A Retrofit call instead reports the HTTP
         * request built for its service method.
         */
        override fun request(): Request = Request.Builder().url("http://localhost/").build()

        override fun timeout(): Timeout = Timeout.NONE
    }
}

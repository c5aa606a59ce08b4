/*
 * Supplies 3-D Secure data for checkout via a repository and a PaymentAuthenticator.
 * fetchDeviceData gets device-data-collection info and starts an authenticator session with its
 * jwt. It wraps the session result with the WebView user agent and fixed strings. fetchClientAuth
 * reads a challenge reference and payload from a nested map and converts the authenticator's
 * processed transaction into client-auth data.
 */
package app.payment.threeds

import android.content.Context
import android.webkit.WebSettings

import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData
import com.ssmctech.peppersdk.model.order.TorbetixDeviceDataCollectionInfo

import app.api.repository.PepperRepository
import app.checkout.support.PaymentAuthenticator
import app.ui.base.optional.Optional
import app.ui.base.optional.ViewUtils

import io.reactivex.Single

class TorbetixThreeDsProvider(
    private val sdkHelper: PepperRepository,
    private val cardinalManager: PaymentAuthenticator,
    private val context: Context
) :
    ThreeDSAuthManager {

    override fun fetchClientAuth(data: Map<String, Any>): Single<Optional<ThreeDSClientAuth>> {
        // Without a "torbetix" entry the result is absent rather than an error, so callers must
        // treat absent as "no challenge to complete".
        return if (data.containsKey("torbetix")) {
            // The unchecked casts and !! mean that a present "torbetix" entry lacking a
            // "challenge" map, reference or payload throws here, synchronously, rather than as a
            // Single error.
            val torbetixMap = data["torbetix"] as Map<String, Any>
            val challenge = torbetixMap["challenge"] as Map<String, String>
            val reference = challenge["reference"]!!
            val payload = challenge["payload"]!!
            cardinalManager.processTransaction(reference,payload).map {
                // Only processorTransactionId from the authenticator result is kept, the first
                // ThreeDSClientAuth field is null, and an absent result stays absent.
                if (it.isPresent) ViewUtils.toOptional(
                    (ThreeDSClientAuth(
                        null,
                        it.value?.processorTransactionId
                    ))
                ) else Optional.absent()
            }
        } else {
            Single.just(Optional.absent())
        }
    }


    override fun fetchDeviceData(): Single<Optional<ThreeDSDeviceData>> {
        // The calls run in sequence: session initialisation waits for the collection info's jwt,
        // and its emitted value becomes the jwt in the device data.
        return sdkHelper.fetchDeviceDataCollectionInfo(null)
            .flatMap { deviceDataInfo: TorbetixDeviceDataCollectionInfo ->
                cardinalManager.initCardinalSession(deviceDataInfo.jwt)
            }
            .map { jwt ->
                Optional.of(
                    ThreeDSDeviceData(
                        jwt,
                        WebSettings.getDefaultUserAgent(context),
                        "text/html",
                        "https://app.example"
                    )
                )
            }
    }
}

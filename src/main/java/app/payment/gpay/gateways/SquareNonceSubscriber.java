/*
 * Single.create in SquareGooglePayHandler calls this once per subscription, and the nonce or
 * failure reaches the emitter through SquareNonceCallback.
 */
package app.payment.gpay.gateways;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import sqip.Call;
import sqip.GooglePay;
import sqip.GooglePayNonceResult;

/**
 * Requests a Square nonce for the Google Pay token and emits it; disposing cancels the request.
 */
public final class SquareNonceSubscriber implements SingleOnSubscribe<GooglePayManager.GooglePayResultData> {

    public final GooglePayHandler.GooglePaymentInfo paymentData;

    @Override
    public final void subscribe(SingleEmitter<GooglePayManager.GooglePayResultData> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Square exchanges the wallet token parsed by GooglePaymentInfo for a nonce.
        Call<GooglePayNonceResult> call = GooglePay.requestGooglePayNonce(this.paymentData.getToken());
        call.enqueue(new SquareNonceCallback(emitter));
        // Set after enqueue so that disposing cancels the in-flight call; if the subscriber has
        // already disposed, RxJava disposes this canceller at once.
        emitter.setDisposable(new SquareCallCanceller(call));
    }

    public SquareNonceSubscriber(GooglePayHandler.GooglePaymentInfo paymentData) {
        this.paymentData = paymentData;
    }
}

/*
 * Bridges the Square SDK callback to an RxJava emitter. A successful result emits
 * GooglePayResultData holding the nonce, with null extra data. A failure logs the error's debug
 * code and debug message, then emits a RuntimeException carrying only the error's plain message.
 */
package app.payment.gpay.gateways;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import app.ui.anim.AppLogger;

import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;

import sqip.Callback;
import sqip.GooglePayNonceResult;

public final class SquareNonceCallback implements Callback<GooglePayNonceResult> {
    public final SingleEmitter emitter;

    @Override
    public void onResult(GooglePayNonceResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.isSuccess()) {
            this.emitter.onSuccess(new GooglePayManager.GooglePayResultData(result.getSuccessValue().getNonce(), null));
        } else {
            AppLogger.logError("SquareNonceCallback", "Error: " + result.getErrorValue().getDebugCode() + ";   message: " + result.getErrorValue().getDebugMessage(), new RuntimeException());
            SingleEmitter target = this.emitter;
            RuntimeException error = new RuntimeException(result.getErrorValue().getMessage());
            target.onError(error);
        }

    }

    public SquareNonceCallback(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}

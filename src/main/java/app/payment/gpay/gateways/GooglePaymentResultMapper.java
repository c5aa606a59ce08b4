/*
 * RxJava mapping function that turns a gateway's GooglePayResultData into the final
 * GooglePayPaymentResult by adding the id, card network and card details from the parsed payment;
 * the token and price are not carried into the result.
 */
package app.payment.gpay.gateways;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePaymentResultMapper implements Function<GooglePayManager.GooglePayResultData, GooglePayManager.GooglePayPaymentResult> {

    public final GooglePayHandler.GooglePaymentInfo paymentInfo;

    @Override
    public final GooglePayManager.GooglePayPaymentResult apply(GooglePayManager.GooglePayResultData it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new GooglePayManager.GooglePayPaymentResult(this.paymentInfo.getId(), it, this.paymentInfo.getCardNetwork(), this.paymentInfo.getCardDetails());
    }

    public GooglePaymentResultMapper(GooglePayHandler.GooglePaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}

/*
 * Fallback handler for providers without Google Pay support. It throws IllegalArgumentException
 * directly instead of returning a failed Single, so the error surfaces from processPaymentData
 * itself.
 */
package app.payment.gpay.gateways;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedGooglePayHandler extends GooglePayHandler {

    @Override
    public Single<GooglePayManager.GooglePayResultData> createGatewayToken(GooglePaymentInfo paymentData) {
        Intrinsics.checkNotNullParameter(paymentData, "paymentData");
        throw new IllegalArgumentException("Unsupported Payment Provider For Google Pay");
    }

}

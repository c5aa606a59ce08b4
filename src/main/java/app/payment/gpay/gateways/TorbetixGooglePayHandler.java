package app.payment.gpay.gateways;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.Single;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TorbetixGooglePayHandler extends GooglePayHandler {

    @Override
    public Single<GooglePayManager.GooglePayResultData> createGatewayToken(GooglePaymentInfo paymentData) {
        Intrinsics.checkNotNullParameter(paymentData, "paymentData");
        // Makes no gateway call. The token is passed on under "torbetix" -> "token" with a null
        // nonce.
        return Single.just(new GooglePayManager.GooglePayResultData(null, MapsKt.mapOf(TuplesKt.to("torbetix", MapsKt.mapOf(TuplesKt.to("token", paymentData.getToken()))))));
    }

}

/*
 * Square handler that wraps the nonce request in a Single built from SquareNonceSubscriber, so
 * nothing is sent until subscription. The request starts on the io scheduler, and the nonce or
 * error is delivered on the Android main thread.
 */
package app.payment.gpay.gateways;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class SquareGooglePayHandler extends GooglePayHandler {

    @Override
    public Single<GooglePayManager.GooglePayResultData> createGatewayToken(GooglePaymentInfo paymentData) {
        Intrinsics.checkNotNullParameter(paymentData, "paymentData");
        Single single = Single.create(new SquareNonceSubscriber(paymentData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "Single.create<GooglePayM\u2026dSchedulers.mainThread())");
        return single;
    }

}

/*
 * Recovers a failed payment by fetching client authentication and retrying once. For a RestError
 * with one specific code, when no auth was supplied, it asks the ThreeDSAuthManager for client
 * auth using the error's additional data. It then hands the result to AuthRetryFlatMapper, which
 * repeats payForOrder with the stored arguments. Any other error is passed on unchanged, and the
 * fields capture the original payment call so the retry can rebuild it.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.error.RestError;
import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;

import app.client.mobile.core.feature.order.split.SplitState;
import app.payment.threeds.ThreeDSAuthManager;
import app.ui.dialog.TextDialog;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class ThreeDSErrorRecovery<T, R> implements Function<Throwable, SingleSource<? extends SplitState>> {
    public final List adjustments;
    public final double amount;
    /**
     * The auth used for the failed attempt; when it is non-null, recovery does not fetch auth
     * again.
     */
    public final ThreeDSClientAuth auth;
    public final double balance;
    public final BillUseCase billUseCase;
    public final Integer count;
    public final ThreeDSDeviceData deviceData;
    public final GooglePayManager.GooglePayPaymentResult googlePayResult;
    public final List items;
    public final String orderId;
    public final PayByBankManager.PayByBankToken payByBankToken;
    public final TextDialog textDialog;

    public ThreeDSErrorRecovery(BillUseCase billUseCase, ThreeDSClientAuth auth, String orderId, List items, Integer count, double amount, double balance, List adjustments, GooglePayManager.GooglePayPaymentResult googlePayResult, PayByBankManager.PayByBankToken payByBankToken, ThreeDSDeviceData deviceData, TextDialog textDialog) {
        this.billUseCase = billUseCase;
        this.auth = auth;
        this.orderId = orderId;
        this.items = items;
        this.count = count;
        this.amount = amount;
        this.balance = balance;
        this.adjustments = adjustments;
        this.googlePayResult = googlePayResult;
        this.payByBankToken = payByBankToken;
        this.deviceData = deviceData;
        this.textDialog = textDialog;
    }

    @Override
    public final SingleSource<? extends SplitState> apply(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (error instanceof RestError) {
            RestError re = (RestError) error;
            // Both the code match and a missing auth are required, so the same error on a call
            // that already carried auth falls through to Single.error.
            if (Intrinsics.areEqual(re.getErrorCode(), "E-ORD-0354") && this.auth == null) {
                ThreeDSAuthManager tdsAuthManager = (ThreeDSAuthManager) this.billUseCase.threeDSAuthManager.get();
                Map<String, Object> additionalData = re.getAdditionalData();
                // Missing additional data becomes an empty map, so fetchClientAuth always receives
                // a map.
                if (additionalData == null) {
                    additionalData = MapsKt.emptyMap();
                }
                // This instance is passed so the retry reads these fields, and the original error
                // is kept for the case where no auth comes back.
                return tdsAuthManager.fetchClientAuth(additionalData).flatMap(new AuthRetryFlatMapper(this, error));
            }
        }
        // Failures that are not RestErrors, and RestErrors with other codes, are re-emitted
        // unchanged.
        return Single.error(error);
    }
}

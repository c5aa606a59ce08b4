/*
 * Continues a payment once client authentication has been fetched. When the fetched Optional holds
 * an auth, it replays the payment through BillUseCase.payForOrder with every argument captured in
 * the ThreeDSErrorRecovery that created it. When the Optional is empty, it fails with the error
 * that triggered the recovery. It reads the recovery's fields directly, so they must be set before
 * apply runs.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;

import app.ui.base.optional.Optional;
import app.client.mobile.core.feature.order.split.SplitState;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AuthRetryFlatMapper<T, R> implements Function<Optional<ThreeDSClientAuth>, SingleSource<? extends SplitState>> {
    /**
     * The error that started the recovery, re-emitted when no auth is obtained.
     */
    public final Throwable error;
    public final ThreeDSErrorRecovery recovery;

    public AuthRetryFlatMapper(ThreeDSErrorRecovery recovery, Throwable error) {
        this.recovery = recovery;
        this.error = error;
    }

    @Override
    public final SingleSource<? extends SplitState> apply(Optional<ThreeDSClientAuth> it) {
        Single single;
        Intrinsics.checkNotNullParameter(it, "it");
        // The fetched auth replaces the recovery's own auth field, which is not passed on; every
        // other argument is the one from the original payment call.
        if (it.isPresent()) {
            ThreeDSErrorRecovery threeDSErrorRecovery = this.recovery;
            BillUseCase billUseCase = threeDSErrorRecovery.billUseCase;
            String orderId = threeDSErrorRecovery.orderId;
            List items = threeDSErrorRecovery.items;
            Integer count = threeDSErrorRecovery.count;
            double amount = threeDSErrorRecovery.amount;
            double balance = threeDSErrorRecovery.balance;
            List adjustments = threeDSErrorRecovery.adjustments;
            GooglePayManager.GooglePayPaymentResult googlePayPaymentResult = threeDSErrorRecovery.googlePayResult;
            PayByBankManager.PayByBankToken payByBankToken = threeDSErrorRecovery.payByBankToken;
            ThreeDSClientAuth value = it.getValue();
            ThreeDSErrorRecovery recoveryRef = this.recovery;
            single = billUseCase.payForOrder(orderId, items, count, amount, balance, adjustments, googlePayPaymentResult, payByBankToken, value, recoveryRef.deviceData, recoveryRef.textDialog);
        } else {
            // An empty Optional ends the chain with the original error rather than a new one, so
            // subscribers see the same failure they would have seen without a retry.
            single = Single.error(this.error);
            Intrinsics.checkNotNullExpressionValue(single, "Single.error(error)");
        }
        return single;
    }
}

/*
 * Runs a balance top-up as an RxJava Completable and picks one of two paths from the tenant's
 * payments provider and the payment type. The card path calls PepperRepository.topUpBalance with a
 * null nonce. The PayPal path first fetches a Braintree client token and builds a
 * BraintreeFragment with it. It then takes the string returned by DataCollector and submits that
 * as the nonce. Both paths end in submitTopUp, which maps failures to TopUpTimeoutError or
 * TopUpError, and one progress dialog made in topUp is passed down every call.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.cards.ClientToken;

import com.braintreepayments.api.DataCollector;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.ui.base.BaseActivity;
import app.ui.dialog.TextDialog;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class TopUpManager {

    public final PepperRepository sdkHelper;
    public final ProgressDialogHelper resourceManager;
    public final StorageHelper topUpService;
    public final TenantSettingsManager configDataManager;
    /**
     * Activity the BraintreeFragment is attached to in requestNonce.
     */
    public final BaseActivity<?, ?, ?> host;

    public TopUpManager(BaseActivity<?, ?, ?> host,
                        PepperRepository sdkHelper,
                        ProgressDialogHelper resourceManager,
                        StorageHelper topUpService,
                        TenantSettingsManager configDataManager) {
        this.host = host;
        this.sdkHelper = sdkHelper;
        this.resourceManager = resourceManager;
        this.topUpService = topUpService;
        this.configDataManager = configDataManager;
    }

    /**
     * Any error from the token fetch, the nonce step or the submission is rewrapped here as
     * TopUpError with the original message. This includes the TopUpTimeoutError produced by
     * mapTimeoutError.
     */
    public final Completable topUpViaClientToken(final int amount, final TextDialog dialog) {
        return sdkHelper.fetchClientToken(dialog)
                .flatMapCompletable(clientToken -> topUpWithToken(amount, dialog, clientToken))
                .onErrorResumeNext(TopUpManager.this::singleError);
    }

    /**
     * Passes the raw token string as Braintree authorization. The declared
     * InvalidArgumentException is thrown inside flatMapCompletable, so RxJava turns it into an
     * error of the returned stream.
     */
    private CompletableSource topUpWithToken(int amount, TextDialog dialog, ClientToken clientToken)
            throws InvalidArgumentException {
        return requestNonce(amount, clientToken.getClientToken(), dialog);
    }

    /**
     * Card top-ups send no nonce to topUpBalance.
     */
    public final Completable topUpCard(int amount, TextDialog dialog) {
        return submitTopUp(amount, null, dialog);
    }

    /**
     * ignoreElement drops the Single's success value, so callers only see completion or the mapped
     * error. The nonce may be null, as topUpCard passes it.
     */
    public final Completable submitTopUp(int amount, @Nullable String nonce, TextDialog dialog) {
        return sdkHelper.topUpBalance(amount, nonce, dialog)
                .onErrorResumeNext(TopUpManager.this::mapTimeoutError)
                .ignoreElement();
    }

    /**
     * Socket timeouts surface as TopUpTimeoutError so they stay distinguishable. Everything else
     * becomes TopUpError carrying only the message text, not the cause.
     */
    private SingleSource mapTimeoutError(Throwable error) {
        if (error instanceof SocketTimeoutException) return Single.error(new TopUpTimeoutError());
        return Single.error(new TopUpError(error.getMessage()));
    }

    private CompletableSource singleError(Throwable error) {
        return Completable.error(new TopUpError(error.getMessage()));
    }

    @NonNull
    public Completable topUp(@Nullable String paymentType, int amount) {
        // The dialog is created before the provider check, so every branch receives the same
        // instance.
        TextDialog textDialog = resourceManager.createDialogForMessage(R.string.progress_processing_payment);
        // Any provider other than Braintree always takes the card route, whatever paymentType
        // says.
        if (this.configDataManager.getPaymentsProvider() != TenantSettingsManager.PaymentsProvider.BRAINTREE) {
            return topUpCard(amount, textDialog);
        }
        // The match ignores case, so "PayPal" or "PAYPAL" take the token route. A null paymentType
        // makes equalsIgnoreCase return false and falls to the card route.
        return "paypal".equalsIgnoreCase(paymentType) ?
                topUpViaClientToken(amount, textDialog) :
                topUpCard(amount, textDialog);
    }

    public final Completable requestNonce(int amount, String authorization, final TextDialog dialog)
            throws InvalidArgumentException {
        // The fragment is built when this method is called, not when the Completable is
        // subscribed.
        final com.braintreepayments.api.BraintreeFragment fragment = com.braintreepayments.api.BraintreeFragment.newInstance(host, authorization);
        Single<String> nonceStream = Single.create(emitter -> {
            // only the first result is passed on
            final AtomicBoolean emitted = new AtomicBoolean(false);
            // Whatever string collectDeviceData hands back is used as the nonce for submitTopUp.
            DataCollector.collectDeviceData(fragment, nonce -> {
                if (emitted.compareAndSet(false, true)) {
                    emitter.onSuccess(nonce);
                }
            });
        });
        // Submission starts only after the callback emits, so nothing is sent unless
        // collectDeviceData calls back.
        return nonceStream.flatMapCompletable(nonce -> topUpWithNonce(amount, dialog, nonce));
    }

    private CompletableSource topUpWithNonce(int amount, TextDialog dialog, String nonce) {
        return submitTopUp(amount, nonce, dialog);
    }

    /**
     * It is an inner class, not static, so each instance keeps a reference to the TopUpManager
     * that created it. It carries a message but never a cause.
     */
    public class TopUpError extends RuntimeException {
        public TopUpError(String message) {
            super(message);
        }
    }

    /**
     * Has no message, so on the token path singleError rewraps it as a TopUpError whose message is
     * null.
     */
    public class TopUpTimeoutError extends RuntimeException {
    }
}

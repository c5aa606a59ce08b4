/*
 * Runs a pay-by-bank payment through the JudoKit JudoActivity and reports the outcome as an RxJava
 * Single. createPayByBankSingle keeps its emitter weakly in pendingObserver and starts
 * JudoActivity with request code 601. The result comes back as an ActivityResultEvent on the Otto
 * bus and is mapped to a PayByBankToken, a PBBCanceledException or a PBBPaymentError. A deep-link
 * IntentEvent restarts JudoActivity with the bank's return URI so the SDK can resume the flow. Bus
 * registration and a local receiver for PBBA result broadcasts last from the host activity's
 * ON_CREATE to its ON_DESTROY, and clearState resets the shared emitter and timer state.
 */
package com.elnono.tenants.tenantname.payment.paybybank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.base.BaseActivity;
import app.ui.base.optional.ViewUtils;
import app.api.AppEvents.ActivityResultEvent;
import app.api.AppEvents.IntentEvent;
import app.checkout.support.AppResources;
import app.checkout.support.PaymentSdkHelper;
import app.checkout.support.TenantSettingsManager;
import com.app.platform.core.payment.paybybank.PayByBankHelper;
import com.talrono.judokit.android.Judo;
import com.talrono.judokit.android.JudoActivity;
import com.talrono.judokit.android.model.Amount;
import com.talrono.judokit.android.model.JudoError;
import com.talrono.judokit.android.model.JudoResult;
import com.talrono.judokit.android.model.PBBAConfiguration;
import com.talrono.judokit.android.model.PaymentWidgetType;
import com.talrono.judokit.android.ui.common.FunctionsKt;
import com.elnono.tenants.brakspear.R;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import kotlin.Unit;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PayByBankManager {
    @NonNull
    public final TenantSettingsManager configDataManager;
    @NonNull
    public final BaseActivity<?, ?, ?> activity;
    @NonNull
    public final Bus eventBus;
    @NonNull
    public final AppResources resourceManager;
    @NonNull
    public final PaymentSdkHelper paymentSDKHelper;
    @NonNull
    public final NumberFormat amountFormat;

    /**
     * Held weakly so that a dropped emitter can be collected, which is why every emission path
     * checks both the reference and get() for null.
     */
    @Nullable
    public WeakReference<SingleEmitter<PayByBankToken>> pendingObserver;
    /**
     * Holds the five-second pending-result timer so that clearState can stop it before it fires.
     */
    @Nullable
    public Disposable disposable;

    @NonNull
    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            // The broadcast result may be missing; in that case a null receipt id is passed on to
            // the helper.
            @Nullable JudoResult result = data != null ? data.getParcelableExtra("PBBA_RESULT") : null;
            PayByBankHelper.INSTANCE.notifyReceipt(activity, result != null ? result.getReceiptId() : null);
        }
    };

    public PayByBankManager(
            @NonNull TenantSettingsManager configDataManager,
            @NonNull BaseActivity<?, ?, ?> activity,
            @NonNull Bus eventBus,
            @NonNull AppResources resourceManager,
            @NonNull PaymentSdkHelper paymentSDKHelper
    ) {
        super();
        this.configDataManager = configDataManager;
        this.activity = activity;
        this.eventBus = eventBus;
        this.resourceManager = resourceManager;
        this.paymentSDKHelper = paymentSDKHelper;

        // Always two decimals with banker's rounding, so 0.125 gives 0.12 and 12.5 gives 12.50.
        // A dot is the decimal separator and no grouping separators are used, whatever the locale.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        this.amountFormat = numberFormat;

        // The observer removes itself on destroy, so the receiver and the bus subscription end
        // with the host activity.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public final void subscribe() {
                LocalBroadcastManager.getInstance(activity).registerReceiver(resultReceiver, new IntentFilter("BR_PBBA_RESULT"));
                eventBus.register(PayByBankManager.this);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void unsubscribe() {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(resultReceiver);
                eventBus.unregister(PayByBankManager.this);
                activity.getLifecycle().removeObserver(this);
            }
        });
    }

    /**
     * Synchronized because it is reached from the Single's cancellation, the pending timer and the
     * activity-result handler. Clearing the weak reference makes any later get() return null, so
     * no further result can reach the old emitter.
     */
    public final synchronized void clearState() {
        @Nullable Disposable disposable = this.disposable;
        if (disposable != null) disposable.dispose();
        this.disposable = null;
        @Nullable WeakReference<SingleEmitter<PayByBankToken>> pendingObserver = this.pendingObserver;
        if (pendingObserver != null) pendingObserver.clear();
        this.pendingObserver = null;
    }

    /**
     * Copies the base Judo, overriding the amount and adding a PBBA configuration. The amount is
     * formatted with amountFormat and keeps the base currency, so 12.5 is sent as "12.50". The
     * deep link URL is the host intent's data, or null if there is no intent or no data.
     */
    public final Judo createJudo(PaymentWidgetType paymentWidgetType, double amount) {
        Intent activityIntent = activity.getIntent();
        PBBAConfiguration pbbaConfiguration = new PBBAConfiguration.Builder()
                .setDeepLinkScheme(PayByBankHelper.INSTANCE.getDeepLinkScheme(activity.getResources()))
                .setDeepLinkURL(activityIntent != null ? activityIntent.getData() : null)
                .build();

        Judo judo = paymentSDKHelper.getJudo(paymentWidgetType);
        return ViewUtils.toBuilder(judo)
                .setAmount(new Amount.Builder()
                        .setAmount(amountFormat.format(amount))
                        .setCurrency(judo.getAmount().getCurrency())
                        .build())
                .setPBBAConfiguration(pbbaConfiguration)
                .build();
    }

    public final boolean isPayByBankAvailable() {
        // Both the tenant setting and an installed banking app are required.
        return configDataManager.isPbbEnabled() && FunctionsKt.isBankingAppAvailable(activity);
    }

    @NonNull
    public final Single<PayByBankToken> createPayByBankSingle(double amount) {
        // The body runs on each subscription, so every subscriber launches its own JudoActivity
        // and overwrites pendingObserver; only the latest emitter receives the result.
        Single<PayByBankToken> single = Single.create(emitter -> {
            pendingObserver = new WeakReference<>(emitter);

            // Disposing the subscriber's subscription runs clearState, dropping the emitter and
            // any pending timer.
            emitter.setCancellable(this::clearState);
            Judo judo = createJudo(PaymentWidgetType.PAY_BY_BANK_APP, amount);

            Intent judoIntent = new Intent(activity, JudoActivity.class);
            judoIntent.putExtra("com.talrono.judokit.android.options", judo);

            // Request code 601 must match the filter in onActivityResult, or the result is
            // ignored.
            activity.startActivityForResult(judoIntent, 601);
        });

        return single;
    }


    // a result that is still pending is reported as canceled after five seconds
    public final void pollPendingResult(@NonNull JudoResult result) {
        // delaySubscription holds back the single item for five seconds; clearState disposing this
        // timer first, for example when the Single is disposed, prevents the cancellation.
        disposable = ViewUtils.subscribeSafely(Single.just(result).delaySubscription(5, TimeUnit.SECONDS),
                r -> {
                    WeakReference<SingleEmitter<PayByBankToken>> pendingObserver = this.pendingObserver;
                    if (pendingObserver != null) {
                        SingleEmitter<PayByBankToken> emitter = pendingObserver.get();
                        if (emitter != null) emitter.onError(new PBBCanceledException());
                    }

                    clearState();
                    return Unit.INSTANCE;
                });
    }

    @Subscribe()
    public final void onActivityResult(@NonNull ActivityResultEvent event) {
        // Results for any other request code are ignored, leaving the state untouched.
        if (event.requestCode != 601) return;

        // Stays true on every path except a Pending result, which must keep the emitter alive
        // until the timer fires.
        boolean shouldClearState = true;
        switch (event.resultCode) {
            // Any result code not handled below emits nothing but still clears state, so that
            // Single never terminates.
            case 3: {
                // user has canceled the operation, just forget about it...
                WeakReference<SingleEmitter<PayByBankToken>> pendingObserver = this.pendingObserver;
                if (pendingObserver != null) {
                    SingleEmitter<PayByBankToken> emitter = pendingObserver.get();
                    if (emitter != null) emitter.onError(new PBBCanceledException());
                }
                break;
            }

            case 4: {
                // payment failed
                @Nullable JudoError error = event.data != null ? event.data.getParcelableExtra("com.talrono.judokit.android.error") : null;
                // The stored bank result URL is carried as the error's receiptId. The message
                // comes from the SDK error, or falls back to the generic error string when there
                // is no error or no message.
                String redirectUrl = PayByBankHelper.INSTANCE.getBankResultUrl(activity);
                String errMsg = error != null && error.getMessage() != null
                        ? error.getMessage()
                        : resourceManager.getString(R.string.error_abstract);

                PBBPaymentError apiError = new PBBPaymentError(redirectUrl, errMsg);
                WeakReference<SingleEmitter<PayByBankToken>> pendingObserver = this.pendingObserver;
                if (pendingObserver != null) {
                    SingleEmitter<PayByBankToken> emitter = pendingObserver.get();
                    if (emitter != null) emitter.onError(apiError);
                }
                break;
            }

            case 2: {
                // payment succeeded or is still pending
                @Nullable JudoResult result = event.data != null ? event.data.getParcelableExtra("com.talrono.judokit.android.result") : null;
                // This is an exact, case-sensitive match on "Pending"; a null result goes to the
                // success branch.
                if (result != null && Objects.equals(result.getResult(), "Pending")) {
                    shouldClearState = false;
                    pollPendingResult(result);
                } else {
                    WeakReference<SingleEmitter<PayByBankToken>> pendingObserver = this.pendingObserver;
                    if (pendingObserver != null) {
                        SingleEmitter<PayByBankToken> emitter = pendingObserver.get();
                        if (emitter != null) {
                            String receiptId = result != null ? result.getReceiptId() : null;
                            // If the result or its receipt id is null, requireNonNull throws a
                            // NullPointerException here, before the state is cleared.
                            emitter.onSuccess(new PayByBankToken(Objects.requireNonNull(receiptId)));
                        }
                    }
                }
                break;
            }
        }

        if (shouldClearState) {
            clearState();
            // The stored bank result URL is dropped together with the emitter once a final outcome
            // has been handled.
            PayByBankHelper.INSTANCE.clearBankResult(activity);
        }
    }

    @Subscribe()
    public final void onTalroNoByBankResultEvent(@NonNull IntentEvent event) {
        // These events are posted by PayByBankDeepLinkActivity. Because this subscriber exists,
        // that activity's dead-event error path does not fire while a manager is alive.
        Uri bankResultUri = event.intent.getData();
        if (bankResultUri == null) return;

        // No amount override is applied here; the relaunch reuses request code 601 so its outcome
        // flows through onActivityResult.
        Intent judoIntent = new Intent(activity, JudoActivity.class);
        Judo judo = paymentSDKHelper.getJudo(PaymentWidgetType.PAY_BY_BANK_APP);
        judo = ViewUtils.toBuilder(judo)
                .setPBBAConfiguration(
                        new PBBAConfiguration.Builder()
                                .setDeepLinkScheme(PayByBankHelper.INSTANCE.getDeepLinkScheme(activity.getResources()))
                                .setDeepLinkURL(bankResultUri)
                                .build()
                )
                .build();

        judoIntent.putExtra("com.talrono.judokit.android.options", judo);

        activity.startActivityForResult(judoIntent, 601);
    }

    /**
     * Emitted on user cancellation, on a pending result that times out, and on unknown outcomes.
     */
    public static final class PBBCanceledException extends RuntimeException {
        public PBBCanceledException() {
            super("Canceled");
        }
    }

    /**
     * Wraps the receipt id of a successful payment.
     */
    public static final class PayByBankToken {
        @NonNull
        public final String token;

        public PayByBankToken(@NonNull String token) {
            this.token = token;
        }

        @NonNull
        public final String getToken() {
            return token;
        }
    }

    /**
     * On the payment-failed path, receiptId holds the stored bank result URL, which can be null.
     */
    public static final class PBBPaymentError extends RuntimeException {
        @Nullable
        public final String receiptId;

        public PBBPaymentError(@Nullable String receiptId, @NonNull String message) {
            super(message);
            this.receiptId = receiptId;
        }

        @Nullable
        public final String getReceiptId() {
            return receiptId;
        }
    }

}

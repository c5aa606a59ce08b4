/*
 * Drives a Google Pay checkout: it checks readiness, opens the payment sheet and waits for its
 * result. It then hands the returned PaymentData to a gateway handler that yields a
 * GooglePayPaymentResult. The sheet's result arrives as an Otto event on onActivityResult, which
 * this manager receives because a lifecycle observer registers it on the bus. Between opening the
 * sheet and that event, the running Single's emitter is parked in pendingEmitter, and a non-null
 * value blocks new payments until clearPendingEmitter runs. The gateway handler is resolved lazily
 * from GooglePayStrategyResolver on first use.
 */
package com.elnono.tenants.tenantname.payment.gpay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.api.AppEvents;
import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.payment.gpay.GooglePayJsonBuilder;
import app.payment.gpay.gateways.GooglePayHandler;
import app.payment.gpay.gateways.GooglePayStrategyResolver;
import app.ui.base.BaseActivity;
import app.ui.base.optional.ViewUtils;
import app.util.format.AppNameFormatter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.elnono.tenants.brakspear.R;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lombok.Getter;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayManager {

    public static final Companion Companion = new Companion();

    public final TenantSettingsManager configDataManager;
    public final BaseActivity<?, ?, ?> activity;
    public final Bus eventBus;
    public final AppResources resourceManager;
    public final GooglePayStrategyResolver googleToGatewayMapperFactory;
    public final PepperRepository sdkHelper;
    /**
     * Built once in the constructor, so its Wallet environment is fixed for this manager's life.
     */
    public final PaymentsClient paymentsClient;

    /**
     * The handler is resolved from the strategy resolver on the first getGateway call and then
     * reused. Kotlin's default lazy also synchronizes that first resolution.
     */
    public final Lazy gateway = LazyKt.lazy(new GatewayLazyInitializer());
    /**
     * Emitter of the payment sheet currently open, held weakly so this field alone does not keep
     * it reachable. Null means no sheet is pending.
     */
    public WeakReference<SingleEmitter<PaymentData>> pendingEmitter;

    public GooglePayManager(TenantSettingsManager configDataManager,
                            BaseActivity<?, ?, ?> activity,
                            Bus eventBus,
                            AppResources resourceManager,
                            GooglePayStrategyResolver googleToGatewayMapperFactory,
                            PepperRepository sdkHelper) {
        this.configDataManager = configDataManager;
        this.activity = activity;
        this.eventBus = eventBus;
        this.resourceManager = resourceManager;
        this.googleToGatewayMapperFactory = googleToGatewayMapperFactory;
        this.sdkHelper = sdkHelper;
        // The Wallet environment follows the tenant's production flag, with one value when
        // isProductionPayments is true and another otherwise.
        PaymentsClient client = Wallet.getPaymentsClient(activity,
                new Wallet.WalletOptions.Builder().setEnvironment(configDataManager.isProductionPayments() ? 1 : 3).build());
        this.paymentsClient = client;
        // Bus registration follows the activity lifecycle. Without it, the @Subscribe
        // onActivityResult below would never receive the sheet's result.
        LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public final void subscribe() {
                GooglePayManager.this.eventBus.register(GooglePayManager.this);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void unsubscribe() {
                GooglePayManager.this.eventBus.unregister(GooglePayManager.this);
                // Removing itself stops any further lifecycle callbacks to this observer once the
                // activity is destroyed.
                GooglePayManager.this.activity.getLifecycle().removeObserver(this);
            }
        };
        // Androidx lifecycle replays earlier events to a newly added observer. So ON_CREATE, and
        // with it bus registration, still arrives if the activity was already created.
        activity.getLifecycle().addObserver(observer);
    }

    /**
     * Initializer for the gateway Lazy. The super(0) call gives arity zero, and invoke runs once,
     * when getValue is first called.
     */
    private final class GatewayLazyInitializer extends Lambda<GooglePayHandler> implements Function0<GooglePayHandler> {
        @Override
        public final GooglePayHandler invoke() {
            return GooglePayManager.this.googleToGatewayMapperFactory.getGooglePayHandler();
        }

        public GatewayLazyInitializer() {
            super(0);
        }
    }

    /**
     * Value class for one completed payment; equality and hashing cover all four fields.
     */
    public static final class GooglePayPaymentResult {
        @NonNull
        public final String id;

        @NonNull
        @Getter
        public final GooglePayResultData data;

        @NonNull
        @Getter
        public final String cardNetwork;

        @NonNull
        @Getter
        public final String cardDetails;

        public GooglePayPaymentResult(@NonNull String id,
                                      @NonNull GooglePayResultData data,
                                      @NonNull String cardNetwork,
                                      @NonNull String cardDetails) {
            this.id = id;
            this.data = data;
            this.cardNetwork = cardNetwork;
            this.cardDetails = cardDetails;
        }

        @Override
        public String toString() {
            return "GooglePayPaymentResult(id=" + this.id + ", data=" + this.data + ", cardNetwork=" + this.cardNetwork + ", cardDetails=" + this.cardDetails + ")";
        }

        @Override
        public int hashCode() {
            // Combines the field hashes as ((id*31 + data)*31 + cardNetwork)*31 + cardDetails,
            // with null fields counted as 0. For example, hashes 1, 2, 3, 4 give
            // ((31+2)*31+3)*31+4 = 31810.
            String value = this.id;
            int result = (value != null ? value.hashCode() : 0) * 31;
            GooglePayResultData resultData = this.data;
            result = (result + (resultData != null ? resultData.hashCode() : 0)) * 31;
            value = this.cardNetwork;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.cardDetails;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // The same instance is equal at once. Otherwise only another GooglePayPaymentResult
            // whose four fields match under null-tolerant Objects.equals is equal.
            if (this != o) {
                if (o instanceof GooglePayPaymentResult) {
                    GooglePayPaymentResult other = (GooglePayPaymentResult) o;
                    if (Objects.equals(this.id, other.id) && Objects.equals(this.data, other.data) && Objects.equals(this.cardNetwork, other.cardNetwork) && Objects.equals(this.cardDetails, other.cardDetails)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Payment token plus an optional wallet map, compared and hashed by both fields.
     */
    public static final class GooglePayResultData {
        @NonNull
        @Getter
        public final String token;

        @Nullable
        @Getter
        public final Map<String, Object> wallet;

        public GooglePayResultData(@NonNull String token, @Nullable Map<String, ?> wallet) {
            this.token = token;
            // The cast is unchecked and the caller's map instance is kept as is. Changing that map
            // afterwards therefore changes this object's equality and hash.
            this.wallet = (Map<String, Object>) wallet;
        }

        @Override
        public String toString() {
            return "GooglePayResultData(token=" + this.token + ", wallet=" + this.wallet + ")";
        }

        @Override
        public int hashCode() {
            String tokenValue = this.token;
            int result = tokenValue != null ? tokenValue.hashCode() : 0;
            Map<String, Object> walletValue = this.wallet;
            // Computes token hash * 31 + wallet hash, with nulls counted as 0. For example, hashes
            // 5 and 7 give 162.
            return result * 31 + (walletValue != null ? walletValue.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // Same shape as GooglePayPaymentResult.equals, applied to token and wallet.
            if (this != o) {
                if (o instanceof GooglePayResultData) {
                    GooglePayResultData other = (GooglePayResultData) o;
                    if (Objects.equals(this.token, other.token) && Objects.equals(this.wallet, other.wallet)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Synchronized on the manager. Nulling the field lets requestPayment accept a new payment. It
     * runs when the payment Single is disposed and after every request-code-401 result.
     */
    public final synchronized void clearPendingEmitter() {
        WeakReference<SingleEmitter<PaymentData>> emitterRef = this.pendingEmitter;
        if (emitterRef != null) {
            emitterRef.clear();
        }

        this.pendingEmitter = null;
    }

    /**
     * Delegates to the lazily resolved handler; id is the UUID made in requestPayment and price is
     * passed through unchanged.
     */
    public final Single<GooglePayManager.GooglePayPaymentResult> requestGatewayPayment(String id, long price, PaymentData paymentData) {
        return this.getGateway().processPaymentData(id, price, paymentData);
    }

    public final Single<Boolean> isReadyToPay() {
        // Readiness is asked with the same JSON the builder produces for payment requests, parsed
        // into an IsReadyToPayRequest. RxTasks turns the Play Services Task into a Single.
        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(GooglePayJsonBuilder.INSTANCE.paymentDataRequest(configDataManager).toString());
        Task<Boolean> task = this.paymentsClient.isReadyToPay(request);
        return io.ashdavies.rx.rxtasks.RxTasks.single(task);
    }

    public final Single<GooglePayPaymentResult> requestPaymentAmount(double amount) {
        // The double amount goes through ViewUtils.toMinorUnits first, because requestPayment
        // takes the converted long.
        return this.requestPayment(ViewUtils.toMinorUnits(amount));
    }

    public final Single<GooglePayPaymentResult> requestPayment(final long price) {
        // The guard is checked when requestPayment is called, while pendingEmitter is set only
        // once the returned Single is subscribed. An open sheet yields an immediate error with the
        // in-progress message.
        if (this.pendingEmitter != null) {
            Single<GooglePayPaymentResult> inProgressError = Single.error(new RuntimeException(resourceManager.getString(R.string.error_google_payment_in_progress)));
            return inProgressError;
        } else {
            // One id per requestPayment call, so subscribing the returned Single again reuses the
            // same id for the gateway.
            final String id = UUID.randomUUID().toString();
            // fromCallable defers building the JSON to subscription and turns a JSONException into
            // an error of the Single. PaymentDataConverter then parses that JSON into a
            // PaymentDataRequest.
            Single paymentResult = Single.fromCallable(new Callable<JSONObject>() {
                @Override
                public final JSONObject call() throws JSONException {
                    return GooglePayJsonBuilder.INSTANCE.transactionPaymentDataRequest(price, GooglePayManager.this.configDataManager);
                }
            }).map(PaymentDataConverter.INSTANCE).flatMap(new Function<PaymentDataRequest, SingleSource<? extends PaymentData>>() {
                @Override
                public final SingleSource<? extends PaymentData> apply(final PaymentDataRequest request) {
                    return Single.create(new SingleOnSubscribe<PaymentData>() {
                        @Override
                        public final void subscribe(SingleEmitter<PaymentData> it) {
                            // Stored before the sheet opens, so the result event can find this
                            // emitter.
                            GooglePayManager.this.pendingEmitter = new WeakReference<>(it);
                            // the result arrives through onActivityResult with request code 401
                            AutoResolveHelper.resolveTask(GooglePayManager.this.paymentsClient.loadPaymentData(request), GooglePayManager.this.activity, 401);
                            // Disposing the subscription clears pendingEmitter, which frees the
                            // requestPayment guard even if no result ever arrives.
                            it.setCancellable(new Cancellable() {
                                @Override
                                public final void cancel() {
                                    GooglePayManager.this.clearPendingEmitter();
                                }
                            });
                        }
                    });
                }
            }).flatMap(new Function<PaymentData, SingleSource<? extends GooglePayManager.GooglePayPaymentResult>>() {
                @Override
                public final SingleSource<? extends GooglePayManager.GooglePayPaymentResult> apply(PaymentData it) {
                    // Runs only after the sheet reports success; the gateway turns the PaymentData
                    // into the final result.
                    return GooglePayManager.this.requestGatewayPayment(id, price, it);
                }
            });
            return paymentResult;
        }
    }

    /**
     * The first call runs the resolver; later calls return the same handler.
     */
    public final GooglePayHandler getGateway() {
        return (GooglePayHandler) this.gateway.getValue();
    }

    @Subscribe
    public final void onActivityResult(AppEvents.ActivityResultEvent event) {
        // Only request code 401 is handled. Any other event passes without touching
        // pendingEmitter.
        switch (event.requestCode) {
            case 401:
                switch (event.resultCode) {
                    // Success branch: the PaymentData read from the result intent completes the
                    // waiting emitter.
                    case -1:
                        WeakReference<SingleEmitter<PaymentData>> emitterRef = this.pendingEmitter;
                        if (emitterRef != null) {
                            // get() returns null once the emitter has been collected, and the
                            // result is then dropped.
                            SingleEmitter<PaymentData> successEmitter = emitterRef.get();
                            if (successEmitter != null) {
                                PaymentData paymentData = PaymentData.getFromIntent(event.data);
                                Objects.requireNonNull(paymentData);
                                successEmitter.onSuccess(paymentData);
                            }
                        }
                        break;
                    // This branch ends the Single with PaymentCanceledException, so callers can
                    // tell a user cancel from a failure.
                    case 0:
                        emitterRef = this.pendingEmitter;
                        if (emitterRef != null) {
                            SingleEmitter<PaymentData> canceledEmitter = emitterRef.get();
                            if (canceledEmitter != null) {
                                canceledEmitter.onError(new GooglePayManager.PaymentCanceledException());
                            }
                        }
                        break;
                    // A missing Status is reported as code -1, so that case logs "Google Pay
                    // Error: Code -1".
                    case 1:
                        int statusCode;
                        String logMessage;
                        Status status = AutoResolveHelper.getStatusFromIntent(event.data);
                        com.google.firebase.crashlytics.FirebaseCrashlytics errorLogger = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
                        StringBuilder sb = new StringBuilder();
                        sb.append("Google Pay Error: Code ");
                        if (status != null) {
                            statusCode = status.getStatusCode();
                        } else {
                            statusCode = -1;
                        }

                        logMessage = sb.append(statusCode).toString();
                        // The error is recorded to Crashlytics as a non-fatal exception before the
                        // emitter is told.
                        errorLogger.recordException(new RuntimeException(logMessage));

                        emitterRef = this.pendingEmitter;
                        if (emitterRef != null) {
                            SingleEmitter<PaymentData> errorEmitter = emitterRef.get();
                            if (errorEmitter != null) {
                                // The user-facing message embeds the status code as formatted by
                                // AppNameFormatter.
                                String errorMessage = this.resourceManager.getString(R.string.error_google_payment_error,
                                        AppNameFormatter.format(Integer.valueOf(statusCode)));
                                errorEmitter.onError(new RuntimeException(errorMessage));
                            }
                        }
                        break;
                    // Any other result code gets the generic error_abstract message.
                    default:
                        emitterRef = this.pendingEmitter;
                        if (emitterRef != null) {
                            SingleEmitter<PaymentData> failedEmitter = emitterRef.get();
                            if (failedEmitter != null) {
                                failedEmitter.onError(new RuntimeException(this.resourceManager.getString(R.string
                                        .error_abstract)));
                            }
                        }
                }

                // Runs after every request-code-401 result, success or not, so the next
                // requestPayment is allowed.
                this.clearPendingEmitter();
        }

    }


    /**
     * Thrown only from the cancel branch of onActivityResult.
     */
    public static final class PaymentCanceledException extends RuntimeException {
        public PaymentCanceledException() {
            super("Payment Canceled");
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}

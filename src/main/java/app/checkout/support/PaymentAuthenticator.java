/*
 * Wraps Cardinal Mobile SDK calls in RxJava Singles. initCardinalSession resets and configures the
 * SDK singleton and starts init with a JWT; the CardinalInitService callback succeeds the token
 * Single with the consumer session id or fails it. processTransaction calls cca_continue; the
 * CardinalValidateReceiver completes the transaction Single with the payment, with an empty
 * Optional on cancel, or with an error. The SDK callbacks reach the waiting Singles only through
 * the two weakly held emitter fields, which are set on subscribe and cleared on dispose.
 */
package app.checkout.support;

import android.content.Context;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.error.PepperError;

import app.ui.base.BaseActivity;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cardinalcommerce.cardinalmobilesdk.models.Payment;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONArray;

public final class PaymentAuthenticator {

    /**
     * Handles cca_continue results and reports them only through transactionEmitterRef.
     */
    public final CardinalValidateReceiver cardinalListener;
    /**
     * Handles init results and reports them only through tokenEmitterRef.
     */
    public final com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService callback;
    public final BaseActivity<?, ?, ?> activity;
    public final AppResources resourceManager;
    public final TenantSettingsManager configDataManager;
    /**
     * Weak references: a callback that finds the field or its target null drops the result without
     * error.
     */
    public Reference<SingleEmitter<String>> tokenEmitterRef;
    public Reference<SingleEmitter<Optional<Payment>>> transactionEmitterRef;

    public PaymentAuthenticator(BaseActivity<?, ?, ?> activity,
                                AppResources resourceManager,
                                TenantSettingsManager configDataManager) {
        this.activity = activity;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;

        this.callback = new com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService() {
            @Override
            public void onSetupCompleted(String consumerSessionId) {
                // The field is read into a local first, so a concurrent clear between the check
                // and get cannot cause a null dereference.
                Reference<SingleEmitter<String>> emitterRef = tokenEmitterRef;
                if (emitterRef != null) {
                    SingleEmitter<String> emitter = emitterRef.get();
                    if (emitter != null) {
                        // Emitting on a Single that has already finished is ignored by RxJava, so
                        // repeated setup callbacks are harmless.
                        emitter.onSuccess(consumerSessionId);
                    }
                }
            }

            @Override
            public void onValidated(ValidateResponse validateResponse, String errorDescription) {
                // A validated response does nothing here; only a failed validation fails the token
                // Single, and a null error description falls back to the generic error_abstract
                // message.
                if (!validateResponse.isValidated()) {
                    Reference<SingleEmitter<String>> emitterRef = tokenEmitterRef;
                    if (emitterRef != null) {
                        SingleEmitter<String> emitter = emitterRef.get();
                        if (emitter != null) {
                            String message = validateResponse.getErrorDescription();
                            if (message == null) {
                                message = resourceManager.getString(R.string.error_abstract);
                            }
                            emitter.onError(new PepperError(message));
                        }
                    }
                }
            }
        };

        this.cardinalListener = new CardinalValidateReceiver() {
            @Override
            public final void onValidated(Context context, ValidateResponse validateResponse, String serverJwt) {
                com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode actionCode = validateResponse.getActionCode();
                Reference<SingleEmitter<Optional<Payment>>> emitterRef;
                SingleEmitter<Optional<Payment>> emitter;
                if (actionCode != null) {
                    switch (actionCode) {
                        // SUCCESS and NOACTION both complete with the response's payment, wrapped
                        // by ViewUtils.toOptional.
                        case SUCCESS:
                        case NOACTION:
                            Reference<SingleEmitter<Optional<Payment>>> successEmitterRef = transactionEmitterRef;
                            if (successEmitterRef != null) {
                                emitter = successEmitterRef.get();
                                if (emitter != null) {
                                    emitter.onSuccess(ViewUtils.toOptional(validateResponse.getPayment()));
                                    return;
                                }
                                return;
                            }
                            return;
                        // A cancel is delivered as success with an empty Optional, so subscribers
                        // tell a cancel from a failure by the empty value, not by onError.
                        case CANCEL:
                            emitterRef = transactionEmitterRef;
                            if (emitterRef != null) {
                                emitter = emitterRef.get();
                                if (emitter != null) {
                                    emitter.onSuccess(Optional.factory.empty());
                                    return;
                                }
                                return;
                            }
                            return;
                        default:
                            break;
                    }
                }
                // Any other or missing action code is reported as an error
                emitterRef = transactionEmitterRef;
                if (emitterRef != null) {
                    emitter = emitterRef.get();
                    if (emitter != null) {
                        String message = validateResponse.getErrorDescription();
                        if (message == null) {
                            message = resourceManager.getString(R.string.error_abstract);
                        }
                        emitter.onError(new PepperError(message));
                    }
                }
            }
        };
    }

    /**
     * Clears the Reference before dropping the field, so a callback that already copied the
     * Reference also gets null from get.
     */
    public final void clearTokenEmitter() {
        Reference<SingleEmitter<String>> emitterRef = tokenEmitterRef;
        if (emitterRef != null) {
            emitterRef.clear();
        }
        tokenEmitterRef = null;
    }

    public final void clearTransactionEmitter() {
        Reference<SingleEmitter<Optional<Payment>>> emitterRef = transactionEmitterRef;
        if (emitterRef != null) {
            emitterRef.clear();
        }
        transactionEmitterRef = null;
    }

    /**
     * The Single is cold: nothing reaches the SDK until it is subscribed.
     */
    public final Single<Optional<Payment>> processTransaction(final String transactionId, final String payload) {
        Single single = Single.create(new SingleOnSubscribe<Optional<Payment>>() {
            @Override
            public final void subscribe(SingleEmitter<Optional<Payment>> emitter) {
                // Stored before cca_continue so that a callback arriving during the call can
                // already find the emitter; a second subscription replaces it.
                transactionEmitterRef = new WeakReference<>(emitter);
                // Disposing the Single clears the reference, so a later SDK callback is dropped
                // instead of reaching a disposed emitter.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        clearTransactionEmitter();
                    }
                });
                try {
                    // Passes false, so the singleton is used as last configured by
                    // initCardinalSession; this path configures nothing.
                    configureCardinal(false).cca_continue(transactionId, payload, activity, cardinalListener);
                } catch (Exception e) {
                    emitter.onError(new PepperError(e.getMessage(), e));
                }

            }
        });
        return single;
    }

    /**
     * With true, the singleton is cleaned up and configured again from scratch; with false it is
     * returned as it is.
     */
    public final com.cardinalcommerce.cardinalmobilesdk.Cardinal configureCardinal(boolean setup) {
        if (setup) {
            com.cardinalcommerce.cardinalmobilesdk.Cardinal.getInstance().cleanup();
            com.cardinalcommerce.cardinalmobilesdk.Cardinal cardinal = com.cardinalcommerce.cardinalmobilesdk.Cardinal.getInstance();
            com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters config = new com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters();
            config.setRequestTimeout(8000);
            config.setChallengeTimeout(5);
            // Only the production-payments flag selects PRODUCTION; otherwise the SDK talks to
            // STAGING.
            com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment environment = configDataManager.isProductionPayments() ? com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment.PRODUCTION : com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment.STAGING;
            config.setEnvironment(environment);
            config.setEnableLogging(false);
            // The five challenge render types passed to the SDK.
            JSONArray typesArray = new JSONArray();
            typesArray.put(com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType.OTP);
            typesArray.put(com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType.SINGLE_SELECT);
            typesArray.put(com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType.MULTI_SELECT);
            typesArray.put(com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType.OOB);
            typesArray.put(com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType.HTML);
            config.setRenderType(typesArray);
            config.setUiType(CardinalUiType.BOTH);
            config.setUICustomization(new com.cardinalcommerce.shared.userinterfaces.UiCustomization());
            // Configured with the application context rather than the activity itself.
            cardinal.configure(activity.getApplicationContext(), config);
            return cardinal;
        }
        com.cardinalcommerce.cardinalmobilesdk.Cardinal cardinal = com.cardinalcommerce.cardinalmobilesdk.Cardinal.getInstance();
        return cardinal;
    }

    public final Single<String> initCardinalSession(String jwt) {
        // Drops any earlier token emitter at call time, so a result arriving before the new Single
        // is subscribed is discarded.
        clearTokenEmitter();
        Single single = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public final void subscribe(SingleEmitter<String> emitter) {
                // A later subscription replaces this field, so only the latest subscriber receives
                // the session id.
                tokenEmitterRef = new WeakReference<>(emitter);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        clearTokenEmitter();
                    }
                });
                // Each subscription resets and reconfigures the SDK before init, and the session
                // id arrives later through callback.onSetupCompleted. There is no try block here;
                // an exception thrown from subscribe reaches onError through Single.create's own
                // handling.
                configureCardinal(true).init(jwt, callback);
            }
        });
        return single;
    }
}

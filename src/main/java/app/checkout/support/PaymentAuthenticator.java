package app.checkout.support;

import android.content.Context;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.error.PepperError;

import app.ui.base.BaseActivity;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import d.b.a.h.c_2;
import d.b.a.i.e_2;
import d.b.a.i.f_2;
import d.b.a.j.b_2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONArray;

/**
 * Wraps the callback-based SDK in RxJava Singles. It tracks one token request and one transaction
 * request at a time, each through a weak reference to its emitter.
 */
public final class PaymentAuthenticator {

    public final b_2 cardinalListener;
    public final d.b.a.j.a callback;
    public final BaseActivity<?, ?, ?> activity;
    public final FraudSignalsProvider resourceManager;
    public final ConfigDataManager configDataManager;
    /**
     * These references are set when a Single is subscribed and nulled on dispose. Callbacks check
     * both the reference and the emitter for null, so a result that arrives after disposal is
     * dropped.
     */
    public Reference<SingleEmitter<String>> tokenEmitterRef;
    public Reference<SingleEmitter<Optional<e_2>>> transactionEmitterRef;

    public PaymentAuthenticator(BaseActivity<?, ?, ?> activity,
                                FraudSignalsProvider resourceManager,
                                ConfigDataManager configDataManager) {
        this.activity = activity;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;

        this.callback = new d.b.a.j.a() {
            @Override
            public void a(String consumerSessionId) {
                Reference<SingleEmitter<String>> emitterRef = tokenEmitterRef;
                if (emitterRef != null) {
                    SingleEmitter<String> emitter = emitterRef.get();
                    if (emitter != null) {
                        emitter.onSuccess(consumerSessionId);
                    }
                }
            }

            @Override
            public void b(f_2 validateResponse, String errorDescription) {
                // Only a false g() reports an error. Otherwise this callback leaves the token
                // Single for a() to complete.
                if (!validateResponse.g()) {
                    Reference<SingleEmitter<String>> emitterRef = tokenEmitterRef;
                    if (emitterRef != null) {
                        SingleEmitter<String> emitter = emitterRef.get();
                        if (emitter != null) {
                            String message = validateResponse.e();
                            // If the response has no message, the generic error string is used
                            // instead.
                            if (message == null) {
                                message = resourceManager.getString(R.string.error_abstract);
                            }
                            emitter.onError(new PepperError(message));
                        }
                    }
                }
            }
        };

        this.cardinalListener = new b_2() {
            @Override
            public final void K(Context context, f_2 validateResponse, String serverJwt) {
                // SUCCESS and NOACTION emit f() as an Optional. CANCEL emits an empty Optional
                // instead of an error, so subscribers must treat empty as a cancellation, not a
                // failure.
                d.b.a.i.a actionCode = validateResponse.d();
                Reference<SingleEmitter<Optional<e_2>>> emitterRef;
                SingleEmitter<Optional<e_2>> emitter;
                if (actionCode != null) {
                    switch (actionCode) {
                        case SUCCESS:
                        case NOACTION:
                            Reference<SingleEmitter<Optional<e_2>>> successEmitterRef = transactionEmitterRef;
                            if (successEmitterRef != null) {
                                emitter = successEmitterRef.get();
                                if (emitter != null) {
                                    emitter.onSuccess(ViewUtils.toOptional(validateResponse.f()));
                                    return;
                                }
                                return;
                            }
                            return;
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
                        String message = validateResponse.e();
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
     * Clears and drops the reference, so later callbacks find no emitter.
     */
    public final void clearTokenEmitter() {
        Reference<SingleEmitter<String>> emitterRef = tokenEmitterRef;
        if (emitterRef != null) {
            emitterRef.clear();
        }
        tokenEmitterRef = null;
    }

    public final void clearTransactionEmitter() {
        Reference<SingleEmitter<Optional<e_2>>> emitterRef = transactionEmitterRef;
        if (emitterRef != null) {
            emitterRef.clear();
        }
        transactionEmitterRef = null;
    }

    /**
     * Each subscription registers its emitter and replaces any earlier one. The outcome arrives
     * through cardinalListener. An exception thrown while starting becomes a PepperError that
     * keeps the original cause.
     */
    public final Single<Optional<e_2>> processTransaction(final String transactionId, final String payload) {
        Single single = Single.create(new SingleOnSubscribe<Optional<e_2>>() {
            @Override
            public final void subscribe(SingleEmitter<Optional<e_2>> emitter) {
                transactionEmitterRef = new WeakReference<>(emitter);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        clearTransactionEmitter();
                    }
                });
                try {
                    // configureCardinal(false) does not configure anything. Only
                    // configureCardinal(true), called from initCardinalSession, applies settings.
                    configureCardinal(false).a(transactionId, payload, activity, cardinalListener);
                } catch (Exception e) {
                    emitter.onError(new PepperError(e.getMessage(), e));
                }

            }
        });
        return single;
    }

    /**
     * With setup true, the method calls b() on the shared instance and then applies fresh
     * settings. With setup false, it returns the shared instance untouched.
     */
    public final d.b.a.a configureCardinal(boolean setup) {
        if (setup) {
            d.b.a.a.d().b();
            d.b.a.a cardinal = d.b.a.a.d();
            d.b.a.i.b_2 config = new d.b.a.i.b_2();
            config.s(8000);
            config.m(5);
            // Uses PRODUCTION when isProductionPayments() is true and STAGING otherwise.
            d.b.a.h.a environment = configDataManager.isProductionPayments() ? d.b.a.h.a.PRODUCTION : d.b.a.h.a.STAGING;
            config.q(environment);
            config.o(false);
            JSONArray typesArray = new JSONArray();
            typesArray.put(d.b.a.h.b_2.OTP);
            typesArray.put(d.b.a.h.b_2.SINGLE_SELECT);
            typesArray.put(d.b.a.h.b_2.MULTI_SELECT);
            typesArray.put(d.b.a.h.b_2.OOB);
            typesArray.put(d.b.a.h.b_2.HTML);
            config.r(typesArray);
            config.u(c_2.BOTH);
            config.t(new d.b.d.c.f_2());
            // Uses the application context, so the shared instance keeps no reference to the
            // activity.
            cardinal.c(activity.getApplicationContext(), config);
            return cardinal;
        }
        d.b.a.a cardinal = d.b.a.a.d();
        return cardinal;
    }

    /**
     * Drops any earlier token emitter before building the Single. Each subscription reconfigures
     * and starts a new session, and the result comes back through callback.
     */
    public final Single<String> initCardinalSession(String jwt) {
        clearTokenEmitter();
        Single single = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public final void subscribe(SingleEmitter<String> emitter) {
                tokenEmitterRef = new WeakReference<>(emitter);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        clearTokenEmitter();
                    }
                });
                configureCardinal(true).e(jwt, callback);
            }
        });
        return single;
    }
}

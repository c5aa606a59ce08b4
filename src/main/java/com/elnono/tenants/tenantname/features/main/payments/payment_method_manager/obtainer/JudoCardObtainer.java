/*
 * Obtains card details by opening the Judo card-entry screen and turning its activity result into
 * a Maybe of CardDetails2. getCardData keeps the subscriber's emitter in resultEmitterReference
 * and starts JudoActivity with request code 501. The result comes back later as an
 * ActivityResultEvent on the Otto bus, and onActivityResult signals that emitter before clearing
 * it. Bus registration follows the activity's ON_CREATE and ON_DESTROY events. Only one request
 * can be pending at a time.
 */
package com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer;

import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.talrono.judokit.android.Judo;
import com.talrono.judokit.android.JudoActivity;
import com.talrono.judokit.android.api.model.response.CardToken;
import com.talrono.judokit.android.api.model.response.Consumer;
import com.talrono.judokit.android.model.CardNetwork;
import com.talrono.judokit.android.model.JudoResult;
import com.elnono.tenants.brakspear.R;

import app.api.AppEvents.ActivityResultEvent;
import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2;
import app.payment.cardentry.CardDataProvider;
import app.checkout.support.PaymentSdkHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class JudoCardObtainer implements CardDataProvider {
    public final AppCompatActivity activity;
    public final Bus bus;
    public final Judo judo;
    /**
     * Non-null while a card-entry request is pending. It is set when getCardData's Maybe is
     * subscribed and cleared by resetEmitter.
     */
    public WeakReference<MaybeEmitter<JudoResult>> resultEmitterReference;

    public JudoCardObtainer(PaymentSdkHelper paymentSDKHelper, AppCompatActivity activity, Bus bus) {
        this.activity = activity;
        this.bus = bus;
        Judo judo = paymentSDKHelper.getJudo();
        // Construction fails with NullPointerException when the helper has no Judo, because these
        // options go into every launch intent.
        Objects.requireNonNull(judo);
        this.judo = judo;
        // ActivityResultEvent only reaches onActivityResult while this object is registered on the
        // bus, so delivery is tied to the activity's lifetime.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public final void subscribe() {
                bus.register(JudoCardObtainer.this);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void unsubscribe() {
                bus.unregister(JudoCardObtainer.this);
                // The observer removes itself after destroy so it does not stay attached to a
                // finished lifecycle.
                activity.getLifecycle().removeObserver(this);
                // Drops any pending request, so a later result cannot reach an emitter from a
                // destroyed screen.
                resetEmitter();
            }
        });
    }

    @Override
    public Maybe<CardDetails2> getCardData() {
        // The check runs when getCardData is called, not at subscribe time. A second call while a
        // request is pending fails at once with the generic error string.
        if (this.resultEmitterReference != null) {
            return Maybe.error(new RuntimeException(this.activity.getString(R.string.error_abstract)));
        }
        return Maybe.create(new MaybeOnSubscribe<JudoResult>() {
            @Override
            public final void subscribe(MaybeEmitter<JudoResult> it) {
                // Stored before the activity is launched so the result handler can find the
                // emitter.
                resultEmitterReference = new WeakReference<>(it);
                Intent intent = new Intent(activity, JudoActivity.class);
                intent.putExtra("com.talrono.judokit.android.options", judo);
                // Request code 501 must match the value checked in onActivityResult. Results with
                // other codes are ignored.
                activity.startActivityForResult(intent, 501);
                // When the subscriber disposes, the reference is cleared, which allows a new
                // request and leaves later results unhandled.
                it.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        resetEmitter();
                    }
                });
            }
        }).map(new Function<JudoResult, CardDetails2>() {
            @Override
            public final CardDetails2 apply(JudoResult it) {
                return extractCardRequest(it);
            }
        });
    }

    /**
     * Clears the weak reference as well as the field, so any copy of the old reference also yields
     * null.
     */
    public final void resetEmitter() {
        WeakReference<MaybeEmitter<JudoResult>> weakReference = this.resultEmitterReference;
        if (weakReference != null) {
            weakReference.clear();
        }
        this.resultEmitterReference = null;
    }

    public final CardDetails2 extractCardRequest(JudoResult judoResult) {
        String cardType;
        CardToken cardDetails = judoResult.getCardDetails();
        Objects.requireNonNull(cardDetails);
        // The network comes from the card type identifier. For example, CHINA_UNION_PAY becomes
        // "UNION PAY", and any network not listed becomes an empty string.
        CardNetwork network = CardNetwork.Companion.withIdentifier(cardDetails.getType());
        switch (network) {
            case VISA:
                cardType = "VISA";
                break;
            case AMEX:
                cardType = "AMEX";
                break;
            case CHINA_UNION_PAY:
                cardType = "UNION PAY";
                break;
            case JCB:
                cardType = "JCB";
                break;
            case MAESTRO:
                cardType = "MAESTRO";
                break;
            case MASTERCARD:
                cardType = "MASTERCARD";
                break;
            default:
                cardType = "";
                break;
        }
        String lastFour = cardDetails.getLastFour();
        Objects.requireNonNull(lastFour);
        String endDate = cardDetails.getEndDate();
        Objects.requireNonNull(endDate);
        String token = cardDetails.getToken();
        Objects.requireNonNull(token);
        CardDetails2.CardProvider cardProvider = CardDetails2.CardProvider.JUDO;
        Consumer consumer = judoResult.getConsumer();
        // A missing consumer or consumer token becomes an empty string. The consumer reference
        // below, however, may stay null.
        String consumerToken = consumer != null ? consumer.getConsumerToken() : null;
        if (consumerToken == null) {
            consumerToken = "";
        }
        Consumer referenceConsumer = judoResult.getConsumer();
        String consumerReference = referenceConsumer != null ? referenceConsumer.getYourConsumerReference() : null;
        return new CardDetails2(lastFour, cardType, endDate, token, cardProvider, null, consumerToken, consumerReference, null, null, 768, null);
    }

    @Subscribe
    public final void onActivityResult(ActivityResultEvent activityResultEvent) {
        MaybeEmitter<JudoResult> emitter;
        Intent intent;
        WeakReference<MaybeEmitter<JudoResult>> weakReference = this.resultEmitterReference;
        // Nothing happens when no request is pending or the emitter has already been collected.
        if (weakReference != null && (emitter = weakReference.get()) != null) {
            // Events for other request codes leave the pending emitter in place.
            if (activityResultEvent.requestCode == 501) {
                // 2 delivers a card result, 3 completes empty, 4 fails with the returned data string
                int i = activityResultEvent.resultCode;
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            // The error message is the returned intent's data string, or null when
                            // no intent came back.
                            Throwable exc = new RuntimeException((intent = activityResultEvent.data) != null ? intent.getDataString() : null);
                            emitter.onError(exc);
                            // A Maybe emitter ignores signals after its first terminal event, so
                            // this onComplete has no effect after onError. The same holds after
                            // onSuccess.
                            emitter.onComplete();
                        } else {
                            emitter.onComplete();
                        }
                    } else {
                        emitter.onComplete();
                    }
                } else {
                    // The Judo result is read from the returned intent under this extra key.
                    Parcelable parcelableExtra = activityResultEvent.data.getParcelableExtra("com.talrono.judokit.android.result");
                    Objects.requireNonNull(parcelableExtra);
                    emitter.onSuccess((JudoResult) parcelableExtra);
                    emitter.onComplete();
                }
                // Any other result code completes empty; the pending emitter is then cleared.
                resetEmitter();
            }
        }
    }
}

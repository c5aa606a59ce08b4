/*
 * Adds a saved card through the Stripe SDK. It fetches card setup data from the repository, shows
 * a card-entry fragment, confirms a Stripe SetupIntent with the entered payment method, and maps
 * the confirmed intent to card details. The confirmation outcome arrives as an activity result
 * posted on the event bus. The class therefore stays registered with the bus while the activity
 * lives and keeps a weak reference to the pending Maybe emitter, which onActivityResult resolves.
 * Only one confirmation may be pending at a time.
 */
package com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.api.AppEvents.ActivityResultEvent
import app.api.repository.PepperRepository
import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2 as CardDetails
import app.payment.cardentry.CardDataProvider
import app.payment.cardentry.stripe.RegisterPaymentMethodFragment as GetStripeCardFragment
import app.checkout.support.ProgressDialogHelper
import app.checkout.support.PaymentSdkHelper
import app.common.shared.core.rx.ProgressTransformers
import app.ui.decorator.UiDecorator
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.cards.CardSetupResponse
import com.ssmctech.peppersdk.model.error.PepperError
import com.stripe.android.Stripe
import com.stripe.android.getSetupIntentResult
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * An implementation of [CardObtainer] backed by
 * the Stripe SDK.
 */
class StripeCardObtainer(
    paymentSDKHelper: PaymentSdkHelper,
    private val loadingManager: ProgressDialogHelper,
    private val activity: AppCompatActivity,
    private val sdkHelper: PepperRepository,
    private val bus: Bus,
    private val uiDecorator: UiDecorator,
) : CardDataProvider {

    /**
     * The !! makes construction throw if the helper has no Stripe instance.
     */
    private val stripe: Stripe = paymentSDKHelper.getStripe()!!

    /**
     * Non-null only while a confirmation is pending; it is set in createSetupIntent and cleared on
     * dispose or when the activity is destroyed. The weak reference means this field does not keep
     * the subscriber reachable.
     */
    private var emitter: WeakReference<MaybeEmitter<SetupIntent>>? = null

    init {
        // Bus registration follows the activity lifecycle, so result events are only received
        // between create and destroy.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun subscribe() = bus.register(this@StripeCardObtainer)

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unsubscribe() {
                bus.unregister(this@StripeCardObtainer)
                // On destroy the observer removes itself and drops any pending emitter.
                activity.lifecycle.removeObserver(this)
                clearEmitter()
            }
        })
    }

    /**
     * Each stage carries the card params and create params forward, so the final mapping can still
     * read the typed last four digits and brand. If the fragment completes empty, the whole chain
     * completes empty.
     */
    override fun getCardData(): Maybe<CardDetails> =
        sdkHelper.fetchCardSetup(loadingManager.dialogForResource(R.string.progress_abstract))
            .flatMapMaybe { setupInfo ->
                showCardFragment().map { Triple(it.first, it.second, setupInfo.stripe!!) }
            }
            .flatMap { (cardParams, data, setupIntent) ->
                createSetupIntent(cardParams, data, setupIntent).map { newSetupIntent ->
                    Triple(
                        cardParams,
                        data,
                        newSetupIntent
                    )
                }
            }
            .map { extractCardRequestFor(it) }

    private fun clearEmitter() {
        emitter?.clear()
        emitter = null
    }

    private fun createSetupIntent(
        cardParams: CardParams,
        paymentMethodCreateParams: PaymentMethodCreateParams,
        setupIntent: CardSetupResponse.StripeCardSetupResponse
    ): Maybe<SetupIntent> {
        // A stored emitter means another confirmation is in flight, so this call returns an error
        // instead of starting a second one.
        if (emitter != null) {
            return Maybe.error(RuntimeException(activity.getString(R.string.error_abstract)))
        }
        return Maybe.create<SetupIntent> {
            emitter = WeakReference(it)
            // The confirmation outcome is not returned here; it comes back later as an activity
            // result handled in onActivityResult.
            stripe.confirmSetupIntent(
                activity,
                ConfirmSetupIntentParams.create(
                    paymentMethodCreateParams,
                    setupIntent.setupIntentClientSecret
                )
            )

            // Disposing the subscription clears the field, so the next call passes the guard
            // above.
            it.setCancellable {
                clearEmitter()
            }
        }.compose(
            ProgressTransformers.progressFor(
                loadingManager.dialogForResource(R.string.progress_add_payment_method)
            )
        )
    }

    private fun extractCardRequestFor(triple: Triple<CardParams, PaymentMethodCreateParams, SetupIntent>) =
        triple.run {
            val cardParams = first
            val setupIntent = third
            // Both values come from the confirmed intent. A missing one throws inside map and
            // surfaces as an error on the Maybe.
            val customerId = setupIntent.paymentMethod?.customerId!!
            val token = setupIntent.paymentMethodId!!

            // The last four digits and brand come from what the user typed, while the customer id
            // and token come from Stripe.
            CardDetails(
                cardParams.last4,
                cardParams.brand.displayName,
                //todo: read the expwcts
                "",
                customerId,
                CardDetails.CardProvider.STRIPE,
                null,
                null,
                null, null, token
            )
        }

    private fun showCardFragment(): Maybe<Pair<CardParams, PaymentMethodCreateParams>> {
        val fragment = GetStripeCardFragment.newInstance(uiDecorator)
        // The fragment's result subject emits the card params and create params once the user
        // submits.
        fragment.show(activity.supportFragmentManager, "GetStripeCardFragment")
        return fragment.getResultSubject()
    }

    @Subscribe
    fun onActivityResult(event: ActivityResultEvent) {
        // Events that arrive while no confirmation is pending are ignored.
        val emitter = emitter?.get() ?: return

        // Only results that Stripe recognises as setup-intent results are handled; other request
        // codes are ignored.
        if (stripe.isSetupResult(event.requestCode, event.data)) {
            // getSetupIntentResult suspends, so it runs in the activity's lifecycle scope, and
            // runCatching turns its failures into an error on the emitter.
            activity.lifecycleScope.launch {
                val result = runCatching {
                    val res = stripe.getSetupIntentResult(event.requestCode, event.data)
                    res.intent
                }

                result.exceptionOrNull()?.let { throwable ->
                    emitter.onError(throwable)
                    emitter.onComplete()
                } ?: run {
                    val intent = result.getOrThrow()

                    // Succeeded emits the intent. Canceled completes empty, so getCardData yields
                    // nothing. Any other status errors with Stripe's last setup error message, or
                    // a fallback text when there is none.
                    when (intent.status) {
                        StripeIntent.Status.Succeeded -> {
                            emitter.onSuccess(intent)
                            emitter.onComplete()
                        }

                        StripeIntent.Status.Canceled -> {
                            emitter.onComplete()
                        }

                        else -> {
                            emitter.onError(
                                PepperError(
                                    intent.lastSetupError?.message ?: "Some Error Happened"
                                )
                            )
                            emitter.onComplete()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Runs Stripe's next-action 3DS step for a payment intent and turns the outcome into a
 * ThreeDSClientAuth that carries the intent id. fetchClientAuth starts the Stripe flow inside a
 * Single and keeps that Single's emitter in a weak reference. The result comes back later as an
 * ActivityResultEvent on the Otto bus, and onActivityResult uses it to complete or fail the stored
 * emitter. Bus registration follows the activity lifecycle, and destroying the activity drops any
 * pending emitter. Device data is never collected.
 */
package com.elnono.tenants.tenantname.managers.three_ds

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.ui.base.optional.Optional
import app.ui.base.optional.toOptional
import app.checkout.support.AppResources
import app.checkout.support.PaymentSdkHelper
import app.payment.threeds.ThreeDSAuthManager
import app.api.AppEvents.ActivityResultEvent
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.error.PepperError
import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData
import com.stripe.android.getPaymentIntentResult
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Function
import kotlinx.coroutines.launch
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import java.lang.ref.WeakReference

class StripeThreeDSAuthManager(
    paymentSDKHelper: app.checkout.support.PaymentSdkHelper,
    private val activity: AppCompatActivity,
    private val eventBus: Bus,
    private val resourceManager: app.checkout.support.AppResources,
) : app.payment.threeds.ThreeDSAuthManager {

    /**
     * Construction throws if the helper has no Stripe instance.
     */
    private val stripe = paymentSDKHelper.stripe!!

    // Pending 3DS result, completed once the Stripe activity result arrives
    private var resultEmitterReference: WeakReference<SingleEmitter<PaymentIntent>>? = null

    init {
        // Adding an observer replays lifecycle events up to the current state, so the manager
        // still registers with the bus if the activity was already created.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun subscribe() {
                eventBus.register(this@StripeThreeDSAuthManager)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unsubscribe() {
                eventBus.unregister(this@StripeThreeDSAuthManager)
                // Removing the observer and clearing the emitter on destroy lets neither the
                // activity nor a pending Single keep this manager reachable through them.
                activity.lifecycle.removeObserver(this)
                clearResultEmitter()
            }
        })
    }

    override fun fetchClientAuth(data: Map<String, Any>): Single<Optional<ThreeDSClientAuth>> {
        // Without a "stripe" entry, no 3DS step is needed and an empty Optional is returned.
        return if (data.containsKey("stripe")) {
            // This line runs outside Single.create, so a non-map entry or a missing client secret
            // throws from fetchClientAuth itself rather than as an error signal.
            val paymentIntentClientSecret = (data["stripe"] as Map<String, String>)["paymentIntentClientSecret"]!!
            Single.create<PaymentIntent> {
                // Each subscription stores its emitter here and replaces any earlier one.
                resultEmitterReference = WeakReference(it)
                stripe.handleNextActionForPayment(activity, paymentIntentClientSecret)
                // Disposing clears the reference, so a late activity result finds no emitter and
                // is ignored.
                it.setCancellable { clearResultEmitter() }
            }.map(ClientAuthMapper)
        } else {
            Single.just(Optional.empty())
        }
    }

    override fun fetchDeviceData(): Single<Optional<ThreeDSDeviceData>> {
        return Single.just(Optional.empty())
    }

    private object ClientAuthMapper : Function<PaymentIntent, Optional<ThreeDSClientAuth>> {
        override fun apply(it: PaymentIntent): Optional<ThreeDSClientAuth> {
            // Only the intent id is passed on; the second field is always null here.
            return ThreeDSClientAuth(it.id, null).toOptional()
        }
    }

    private fun clearResultEmitter() {
        resultEmitterReference?.clear()
        resultEmitterReference = null
    }

    @Subscribe
    fun onActivityResult(event: ActivityResultEvent) {
        // The event is ignored if there is no pending emitter or if its weak reference has been
        // cleared.
        resultEmitterReference?.get()?.let { emitter ->
            if (stripe.isPaymentResult(event.requestCode, event.data)) {
                // getPaymentIntentResult suspends, so it runs in the activity's lifecycleScope and
                // is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch {
                    val result = try {
                        stripe.getPaymentIntentResult(event.requestCode, event.data)
                    } catch (t: Throwable) {
                        emitter.onError(t)
                        return@launch
                    }
                    // Succeeded, RequiresConfirmation and RequiresCapture count as passed
                    // authentication; any other status falls through to the error below.
                    when (result.intent.status) {
                        StripeIntent.Status.Succeeded,
                        StripeIntent.Status.RequiresConfirmation,
                        StripeIntent.Status.RequiresCapture -> {
                            emitter.onSuccess(result.intent)
                            return@launch
                        }
                        else -> { }
                    }
                    // Stripe's failure message is preferred, and the generic error string is used
                    // when there is none.
                    emitter.onError(PepperError(result.failureMessage ?: resourceManager.getString(R.string.error_abstract)))
                }
            }
        }
    }
}

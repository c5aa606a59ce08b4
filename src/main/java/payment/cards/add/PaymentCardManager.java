/*
 * Wraps the repository's add-card and remove-card requests with a progress dialog and analytics
 * logging, and returns the Rx streams for callers to subscribe to. removeCard reads the saved card
 * from storage and removes it by id, logging PayPal or card events. addCard sends a request and
 * logs its success or failure through the shared consumers. addCardFromDetails maps a card-details
 * object's provider onto the request's provider enum and then delegates to addCard.
 */
package payment.cards.add;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.cards.AddCardRequest;
import com.ssmctech.peppersdk.model.cards.AddCardRequest.Provider;
import com.ssmctech.peppersdk.model.cards.Card;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.ProgressDialogHelper;

import androidx.core.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaymentCardManager {
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final ProgressDialogHelper uiLoadingManager;

    public PaymentCardManager(PepperRepository sdkHelper, StorageHelper storageHelper, ProgressDialogHelper uiLoadingManager) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(uiLoadingManager, "uiLoadingManager");
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.uiLoadingManager = uiLoadingManager;
    }

    /**
     * Precondition: a card must be saved in storage, because a null saved card fails the not-null
     * check and throws before any request is built.
     */
    public final Completable removeCard() {
        Card card = storageHelper.getSavedCard();
        Intrinsics.checkNotNullExpressionValue(card, "paymentMethod");
        // The match ignores case, so "PayPal" or "PAYPAL" both select the PayPal event names; any
        // other method type uses the card event names.
        final boolean isPayPal = StringsKt.equals("paypal", card.getMethodType(), true);
        // The progress dialog for removal is built from the remove string and passed with the card
        // id. Completion and error are logged as side effects only, so the error still reaches the
        // subscriber, and the failure event carries the throwable's message under the key Error.
        Completable completable = sdkHelper.removeCardDetails(card.get_id(), ProgressDialogHelper.createDialogFor$default(uiLoadingManager, R.string.progress_remove_payment_method, false, 2, null))
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        AnalyticsManager.getInstance().logEvent(isPayPal ? "PayPal_Removed" : "Payment_Card_Removed");
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        AnalyticsManager.getInstance().logEvent(
                                isPayPal ? "PayPal_Remove_Failed" : "Payment_Card_Remove_Failed",
                                Pair.create("Error", e.getMessage())
                        );
                    }
                });
        Intrinsics.checkNotNullExpressionValue(completable, "sdkHelper.removeCard(\n  …          )\n            }");
        return completable;
    }

    /**
     * Shows the add-progress dialog around the request; the stateless shared consumers log success
     * and failure while the Single's card or error passes through unchanged.
     */
    public final Single<Card> addCard(AddCardRequest addCardRequest) {
        Single<Card> result = sdkHelper.addCard(addCardRequest, ProgressDialogHelper.createDialogFor$default(uiLoadingManager, R.string.progress_add_payment_method, false, 2, null))
                .doOnSuccess(AddCardSuccessConsumer.INSTANCE)
                .doOnError(AddCardErrorConsumer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "sdkHelper.addCard(\n     …hodAddError(it.message) }");
        return result;
    }

    /**
     * Copies the details into an AddCardRequest in this order: last4, type, expiry, client token,
     * mapped provider, method type, consumer id, consumer reference, card id and token.
     */
    public final Single<Card> addCardFromDetails(CardDetails2 card) {
        Intrinsics.checkNotNullParameter(card, "card");
        String last4 = card.getLast4();
        String type = card.getType();
        String expires = card.getExpires();
        String clientToken = card.getClientToken();
        Provider provider;
        // Each details provider maps to the request provider of the same name, for example STRIPE
        // becomes Provider.STRIPE.
        switch (card.getProvider()) {
            case BRAINTREE:
                provider = Provider.BRAINTREE;
                break;
            case JUDO:
                provider = Provider.JUDO;
                break;
            case SQUARE:
                provider = Provider.SQUARE;
                break;
            case STRIPE:
                provider = Provider.STRIPE;
                break;
            case TORBETIX:
                provider = Provider.TORBETIX;
                break;
            default:
                // Reached only for a provider outside the five listed, so no request is sent and
                // the call throws instead.
                throw new NoWhenBranchMatchedException();
        }
        return addCard(new AddCardRequest(last4, type, expires, clientToken, provider, card.getMethodType(), card.getConsumerId(), card.getConsumerReference(), card.getCardId(), card.getToken()));
    }
}

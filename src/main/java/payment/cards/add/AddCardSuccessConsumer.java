/*
 * Logs a successful payment-method add to analytics, ignoring the card itself, when hooked onto
 * the add-card Single's success.
 */
package payment.cards.add;

import com.ssmctech.peppersdk.model.cards.Card;

import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Consumer;

public final class AddCardSuccessConsumer<T> implements Consumer<Card> {
    public static final AddCardSuccessConsumer INSTANCE = new AddCardSuccessConsumer();

    public AddCardSuccessConsumer() {
    }

    @Override
    public final void accept(Card card) {
        AnalyticsManager.getInstance().logPaymentMethodAddSuccess();
    }
}

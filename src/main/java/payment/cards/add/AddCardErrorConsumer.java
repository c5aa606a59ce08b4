/*
 * Reports a failed payment-method add to analytics with the throwable's message, as a side effect
 * attached to an add-card stream.
 */
package payment.cards.add;

import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Consumer;

public final class AddCardErrorConsumer<T> implements Consumer<Throwable> {
    public static final AddCardErrorConsumer INSTANCE = new AddCardErrorConsumer();

    public AddCardErrorConsumer() {
    }

    @Override
    public final void accept(Throwable e) {
        AnalyticsManager.getInstance().logPaymentMethodAddFailed(e.getMessage());
    }
}

/*
 * Declares the actions the payment-method dialog reports to its presenter, and the card stream it
 * reads; a subclass implements each one. Because the card is a BehaviorSubject of an Optional, a
 * new subscriber at once gets the current card, or an empty value after removal. initialize does
 * nothing.
 */
package app.payment.registered.view;

import com.ssmctech.peppersdk.model.cards.Card;

import app.ui.base.BasePresenter;
import app.ui.base.optional.Optional;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The payment-method screen's presenter contract: the registered card, manual and automatic
 * top-up, and adding or removing the card.
 */
public abstract class BaseTopUpPresenter extends BasePresenter<TopUpDialogView> {

    /**
     * Nothing is loaded up front: the card stream starts from the stored card.
     */
    @Override
    public void initialize() {
    }

    /** The user turned the auto top-up offer down. */
    public abstract void onDismiss();

    /** The user confirmed turning auto top-up on. */
    public abstract void onAutoTopUpEnabled();

    public abstract void onAutoTopUpToggled(boolean toggled);

    public abstract void onAddPaymentMethodClicked();

    public abstract void onTopUpNowClicked();

    public abstract void onRemovePaymentMethodClicked();

    /** Runs card entry and registers the card it gives. */
    public abstract void observePaymentMethod();

    /** The registered card; empty once it is removed. */
    public abstract BehaviorSubject<Optional<Card>> getStateSubject();
}

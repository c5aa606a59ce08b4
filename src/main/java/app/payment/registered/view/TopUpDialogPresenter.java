/*
 * Drives the top-up dialog by turning user actions into Rx calls on the top-up manager, the
 * payment-method manager and the SDK repository, then pushing each outcome back to the view
 * through runOnView callbacks. The selected card lives in stateSubject: it is seeded from the
 * stored card at construction, replaced when obtainCard emits and emptied when a removal succeeds.
 * Every subscription is handed to addDisposable so the base presenter keeps it alongside the
 * others. Adding or removing a card is refused while the storage helper reports a current order.
 */
package app.payment.registered.view;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.ui.base.optional.Optional;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.managers.TopUpManager;
import com.ssmctech.peppersdk.model.cards.Card;
import com.ssmctech.peppersdk.model.users.User;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopUpDialogPresenter extends BaseTopUpPresenter {

    public final BehaviorSubject<Optional<Card>> stateSubject;
    public final PepperRepository sdkHelper;
    public final TopUpManager topUpManager;
    public final PaymentMethodManager paymentMethodManager;
    public final StorageHelper storageHelper;
    public final ProgressDialogHelper loadingManager;
    public final TenantSettingsManager configDataManager;
    public final AppResources resourceManager;

    public TopUpDialogPresenter(PepperRepository sdkHelper,
                                StorageHelper storageHelper,
                                TopUpManager topUpManager,
                                ProgressDialogHelper loadingManager,
                                TenantSettingsManager configDataManager,
                                AppResources resourceManager,
                                PaymentMethodManager paymentMethodManager) {
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.topUpManager = topUpManager;
        this.loadingManager = loadingManager;
        this.configDataManager = configDataManager;
        this.resourceManager = resourceManager;
        this.paymentMethodManager = paymentMethodManager;

        // A BehaviorSubject replays its latest value, so a subscriber attaching later still
        // receives the card stored at construction time; the Optional wrapper lets a removal push
        // an empty value.
        this.stateSubject = BehaviorSubject.createDefault(Optional.Factory.of(storageHelper.getSavedCard()));
    }

    /**
     * Dismissing only resets the view's switch to off and sends no request to the server.
     */
    @Override
    public void onDismiss() {
        TopUpDialogView view = getView();
        if (view != null) {
            view.setAutoTopUpToggle(false);
        }
    }

    /**
     * Enables auto top-up for whichever card storage holds right now, not the value in
     * stateSubject.
     */
    @Override
    public void onAutoTopUpEnabled() {
        final Card card = storageHelper.getSavedCard();
        toggleAutoTopUp(true, card);
    }

    @Override
    public void onAutoTopUpToggled(boolean toggled) {
        // Switching on only shows loading here, and the enable request is left to
        // onAutoTopUpEnabled; switching off sends the disable request straight away.
        if (toggled) {
            TopUpDialogView view = getView();
            if (view != null) {
                view.showLoading();
            }
        } else {
            final Card card = storageHelper.getSavedCard();
            toggleAutoTopUp(false, card);
        }
    }

    @Override
    public void onAddPaymentMethodClicked() {
        // When an order is open, canEditPaymentMethod has already shown the refusal message, so
        // this just returns.
        if (!canEditPaymentMethod())
            return;

        runOnView(OpenAddPaymentMethodAction.INSTANCE);
    }

    @Override
    public void onTopUpNowClicked() {
        AnalyticsManager.getInstance().logEvent("Dialog_Topup_Now_Button_Tapped");
        // The amount comes from tenant settings, and the same captured value is reported to the
        // view on success.
        final int amount = configDataManager.getTopupAmountDefault();

        // A saved card must exist at click time, because its method type is read directly to
        // choose how the top-up is paid.
        Disposable disposable = topUpManager.topUp(storageHelper.getSavedCard().getMethodType(), amount)
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        runOnView(new Function1<TopUpDialogView, Unit>() {
                            @Override
                            public Unit invoke(TopUpDialogView receiver) {
                                receiver.showTopUpSuccess(amount);
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable t) {
                        // Timeouts get their own view state; every other failure shows its message
                        // through ShowTopUpErrorAction.
                        if (t instanceof TopUpManager.TopUpTimeoutError) {
                            runOnView(ShowTopUpTimeoutAction.INSTANCE);
                        } else {
                            runOnView(new ShowTopUpErrorAction(t));
                        }
                    }
                });

        // Registering the subscription lets the base presenter dispose of it together with the
        // others.
        addDisposable(disposable);
    }

    @Override
    public void onRemovePaymentMethodClicked() {
        // Removal is also blocked while an order is open, with the message shown by
        // canEditPaymentMethod.
        if (!canEditPaymentMethod())
            return;

        Disposable disposable = paymentMethodManager.cancelPayment()
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        // After a successful cancellation the state is set to empty, so observers
                        // of stateSubject see that no card is selected.
                        getStateSubject().onNext(Optional.Factory.empty());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        it.printStackTrace();
                        runOnView(new ShowRemoveErrorAction(it));
                    }
                });

        addDisposable(disposable);
    }

    // The payment method can't be changed while a tab is open
    public final boolean canEditPaymentMethod() {
        // Any non-null current order blocks edits: the refusal text is shown on the view and false
        // is returned, so both callers simply stop.
        if (storageHelper.getCurrentOrder() != null) {
            runOnView(new Function1<TopUpDialogView, Unit>() {
                @Override
                public Unit invoke(TopUpDialogView receiver) {
                    receiver.showMessage(resourceManager.getString(R.string.error_remove_payment_method_tab_open));
                    return Unit.INSTANCE;
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void observePaymentMethod() {
        // Each card emitted by obtainCard becomes the new state, replacing whatever stateSubject
        // held before.
        Disposable disposable = paymentMethodManager.obtainCard()
                .subscribe(new Consumer<Card>() {
                    @Override
                    public final void accept(Card t) {
                        getStateSubject().onNext(Optional.Factory.of(t));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // A CanceledError is ignored without any message; any other error is shown
                        // as a payment error.
                        if (!(it instanceof PaymentMethodManager.CanceledError)) {
                            runOnView(new ShowPaymentErrorAction(it));
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public BehaviorSubject<Optional<Card>> getStateSubject() {
        return stateSubject;
    }

    public final void toggleAutoTopUp(final boolean toggled, Card card) {
        // The card id selects which card the setting applies to, and the third argument is passed
        // as null.
        Disposable disposable = sdkHelper.fetchOrderUpdates(toggled, card.get_id(), null)
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        // Only the enable path checks the balance after success; a successful
                        // disable shows nothing.
                        if (toggled) {
                            User user = storageHelper.getUser();
                            // A missing user counts as a balance of zero, so the warning then
                            // appears. Example: a balance of 9.5 is below 10 and shows the
                            // warning, while exactly 10 does not.
                            double balance = user != null ? user.getBalance() : 0D;

                            if (balance < 10) {
                                runOnView(ShowLowBalanceAction.INSTANCE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(final Throwable error) {
                        runOnView(new Function1<TopUpDialogView, Unit>() {
                            @Override
                            public Unit invoke(TopUpDialogView receiver) {
                                receiver.showAutoTopUpError(error.getMessage());
                                // The switch is set back to the opposite of what was requested: a
                                // failed enable (true) sets it to false, and a failed disable sets
                                // it to true.
                                receiver.setAutoTopUpToggle(!toggled);
                                return Unit.INSTANCE;
                            }
                        });
                    }
                });

        addDisposable(disposable);
    }

}

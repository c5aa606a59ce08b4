/*
 * Drives the pre-order checkout screen by reading basket items from the use case and mapping them
 * to checkout items. It submits the order and turns results and errors into actions applied to the
 * view through withView. Each subscription is registered with addDisposable so the base presenter
 * can release it. Placing an order logs an analytics event and shows a progress dialog around the
 * submit via rxUtils.withLoading. It then either shows the confirmation or routes the throwable to
 * handleError, which picks one of three view messages.
 */
package app.preorder.checkout;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.data.model.RetryCanceledException;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.ssmctech.peppersdk.model.error.PepperError;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.core.checkout.ui.base.model.CheckoutItem;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PreOrderPresenter extends BasePresenter {
    public final PreOrderUseCase preOrderUseCase;
    public final AppResources resourceManager;
    public final RxUtils rxUtils;
    public final ProgressDialogHelper uiLoadingManager;
    /**
     * Fully qualified because it shares this class's simple name; goBack delegates to it.
     */
    public final app.preorder.presenter.PreOrderPresenter parentPresenter;

    public PreOrderPresenter(PreOrderUseCase preOrderUseCase, AppResources resourceManager, RxUtils rxUtils,
                             ProgressDialogHelper uiLoadingManager, app.preorder.presenter.PreOrderPresenter parentPresenter) {
        this.preOrderUseCase = preOrderUseCase;
        this.resourceManager = resourceManager;
        this.rxUtils = rxUtils;
        this.uiLoadingManager = uiLoadingManager;
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void observeBasket() {
        // Reacts only to an empty list, and a non-empty list does nothing here. Stream errors are
        // only printed by ThrowableLogger.
        Disposable items = basketItems().subscribe(new Consumer<List<CheckoutItem>>() {
            @Override
            public void accept(List<CheckoutItem> list) {
                if (list.isEmpty()) {
                    withView(EmptyBasketAction.INSTANCE);
                }
            }
        }, ThrowableLogger.INSTANCE);

        addDisposable(items);
    }

    @Override
    public void changeQuantity(OrderV4Item item, int quantity) {
        // Nothing is returned; this presenter reads basket contents only through basketItems.
        preOrderUseCase.updateItemQuantity(item, quantity);
    }

    @Override
    public Observable<List<CheckoutItem>> basketItems() {
        // Each emission of the use case's basket subject is remapped to a fresh checkout item
        // list, so subscribers receive the whole basket every time.
        Observable<List<CheckoutItem>> checkoutItems = preOrderUseCase.getBasketItemsSubject()
                .map(BasketItemMapper.INSTANCE);

        return checkoutItems;
    }

    @Override
    public void goBack() {
        // Going back only asks the parent presenter whether an order is pending.
        parentPresenter.hasPendingOrder();
    }

    @Override
    public void placeOrder() {
        // Logged before submission, so the event is recorded even if the order later fails.
        AnalyticsManager.getInstance().logMpoSubmitBasketTapped();

        // The progress dialog gets the place-order title, and the remaining literal arguments go
        // to the helper's default-argument variant as they stand.
        Disposable order = preOrderUseCase.submitMpoOrder()
                .compose(rxUtils.withLoading(ProgressDialogHelper.createDialogWithTitle$default(uiLoadingManager, R.string.progress_place_order, 0, false, null, 10, null)))
                .subscribe(new Consumer<OrderV4>() {
                    @Override
                    public void accept(OrderV4 placedOrder) {
                        withView(new OrderConfirmedAction(placedOrder));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                });

        addDisposable(order);
    }

    /**
     * Chooses the view message by throwable type, checked in order. A retry cancelled because of
     * no internet shows the table order id, and a server error shows its own message. Anything
     * else shows the generic error text. The stack trace is printed in every case.
     */
    public final void handleError(Throwable it) {
        it.printStackTrace();

        // Both conditions must hold; a RetryCanceledException with any other cause falls through
        // to the generic branch.
        if (it instanceof RetryCanceledException && ((RetryCanceledException) it).getCause() instanceof NoInternetException) {
            final class OfflineAction extends Lambda implements Function1 {
                public OfflineAction() {
                    super(1);
                }

                public final void show(CheckoutView $receiver) {
                    $receiver.showTableOrderId(preOrderUseCase.getTableOrderId());
                }

                @Override
                public Object invoke(Object p1) {
                    show((CheckoutView) p1);
                    return Unit.INSTANCE;
                }
            }
            withView(new OfflineAction());
        }
        else {
            if (it instanceof PepperError) {
                final class ServerErrorAction extends Lambda implements Function1 {
                    public ServerErrorAction() {
                        super(1);
                    }

                    public final void show(CheckoutView $receiver) {
                        // The error's message is read when the action runs, not when it is
                        // created. A null message falls back to the generic error string.
                        String message = it.getMessage();
                        if (message == null) {
                            message = resourceManager.getString(R.string.error_abstract);
                        }

                        $receiver.showError(message);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        show((CheckoutView) p1);
                        return Unit.INSTANCE;
                    }
                }
                withView(new ServerErrorAction());
            }
            else {
                final class DefaultErrorAction extends Lambda implements Function1 {
                    public DefaultErrorAction() {
                        super(1);
                    }

                    public final void show(CheckoutView $receiver) {
                        String string = resourceManager.getString(R.string.error_abstract);
                        $receiver.showError(string);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        show((CheckoutView) p1);
                        return Unit.INSTANCE;
                    }
                }
                withView(new DefaultErrorAction());
            }
        }
    }
}

/*
 * Declares the presenter side of the pre-order and order-to-table checkout. Its constructor passes
 * the payment, tip, storage and resource collaborators up to the base checkout presenter. It adds
 * the queries and handlers the fragment calls. The fragment reads the table number, location and
 * preparation padding to build its confirmation texts. It reports quantity edits, order
 * confirmation, empty-basket acknowledgement, payment choice and saved order notes back through
 * the abstract handlers.
 */
package app.checkout.order.presenter;

import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.api.repository.StorageHelper;
import app.checkout.model.CheckoutHelper;
import app.core.checkout.ui.base.model.OrderNote;
import app.core.checkout.ui.base.model.CheckoutItem;
import app.checkout.presenter.BaseCheckoutPresenter;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TipCalculator;
import app.ui.anim.CredentialValidator;

import io.reactivex.Observable;

/**
 * Presenter contract for the pre-order and order-to-table checkout screen.
 */
public abstract class CheckoutPresenter extends BaseCheckoutPresenter<CheckoutView> {

    public CheckoutPresenter(TenantSettingsManager configDataManager,
                             TipCalculator tipManager,
                             GooglePayManager googlePayManager,
                             PayByBankManager payByBankManager,
                             StorageHelper storageHelper,
                             PaymentMethodManager paymentMethodManager,
                             CheckoutHelper checkoutHelper,
                             AppResources resourceManager,
                             CredentialValidator credentialUtils) {
        super(configDataManager, tipManager, googlePayManager, payByBankManager, storageHelper, paymentMethodManager,
                checkoutHelper, resourceManager, credentialUtils);
    }

    /**
     * A null or blank result makes the fragment use the confirmation text that has no table
     * number.
     */
    public abstract String getTableNumber();

    public abstract Location getLocation();

    /**
     * The fragment reads this with blockingFirst(0): it waits for the first value, or uses 0 if
     * the stream completes empty.
     */
    public abstract Observable<Integer> getPrepTimePadding();

    public abstract void onQuantityChanged(OrderV4Item item, int quantity);

    public abstract void onConfirmOrder();

    public abstract void onEmptyBasketConfirmed();

    public abstract void onPaymentMethodSelected(CheckoutItem selection);

    public abstract void onOrderNoteSaved(OrderNote orderNote, String value);

}

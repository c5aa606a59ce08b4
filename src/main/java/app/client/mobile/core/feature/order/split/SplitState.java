/*
 * Models a bill-payment outcome as a closed set of subclasses, one per way of paying, each holding
 * the order returned after payment. The constructor is private, so only the nested classes can
 * extend it, and callers tell the cases apart by type.
 */
package app.client.mobile.core.feature.order.split;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.ssmctech.peppersdk.model.order.OrderV4;

/**
 * The result of paying (part of) a bill: the order as the server returned it after the payment,
 * and the way it was paid.
 */
public abstract class SplitState {
    private final OrderV4 order;

    private SplitState(OrderV4 order) {
        this.order = order;
    }

    /**
     * Every case has an order, and the base class keeps it so callers can read it without knowing
     * which case they hold.
     */
    public final OrderV4 getOrder() {
        return order;
    }

    /** Paid with Google Pay; keeps the Google Pay result the payment was made with. */
    public static final class WithGooglePay extends SplitState {
        private final GooglePayManager.GooglePayPaymentResult googlePayResult;

        public WithGooglePay(OrderV4 order, GooglePayManager.GooglePayPaymentResult googlePayResult) {
            super(order);
            this.googlePayResult = googlePayResult;
        }
    }

    /** Paid through a banking app. */
    public static final class WithPayByBank extends SplitState {
        public WithPayByBank(OrderV4 order) {
            super(order);
        }
    }

    /** Paid with neither Google Pay nor pay by bank (the stored card, or nothing to pay). */
    public static final class WithoutPayment extends SplitState {
        public WithoutPayment(OrderV4 order) {
            super(order);
        }
    }
}

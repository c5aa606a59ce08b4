// Stand-in for the backend SDK's claim-clash error (com.ssmctech.peppersdk.model.error): claiming
// items of a bill failed because someone else changed the claims first; it carries the order as
// the server now has it (HTTP 409).
package com.ssmctech.peppersdk.model.error;

import com.ssmctech.peppersdk.model.order.OrderV4;

public class ClaimError extends RestError {

    private final OrderV4 order;

    public ClaimError(String message, String errorCode, OrderV4 order) {
        super(409, message, errorCode, null);
        this.order = order;
    }

    /** The order as the server holds it after the clash. */
    public OrderV4 getOrder() {
        return order;
    }
}

// Stand-in for the backend SDK's classic (OC1) order (com.ssmctech.peppersdk.model.order): an
// order placed from a basket, tracked by its state (PENDING, COMPLETED or ERROR) and, on error,
// the state detail's message.
package com.ssmctech.peppersdk.model.order;

public class Order {

    private String id;
    private String state;
    private StateDetail stateDetail;

    public Order() {
    }

    public Order(String id, String state, StateDetail stateDetail) {
        this.id = id;
        this.state = state;
        this.stateDetail = stateDetail;
    }

    /** PENDING, COMPLETED or ERROR. */
    public String getState() { return state; }

    /** Why the order is in its state; set on ERROR. */
    public StateDetail getStateDetail() { return stateDetail; }

    public static class StateDetail {
        private String message;

        public StateDetail() {
        }

        public StateDetail(String message) {
            this.message = message;
        }

        public String getMessage() { return message; }
    }
}

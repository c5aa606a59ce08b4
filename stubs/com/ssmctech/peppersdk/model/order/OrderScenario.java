// Stand-in for the backend SDK's order scenario (com.ssmctech.peppersdk.model.order): how an order
// is placed: a pre-order for pick-up, an order to a table, a bar tab, or a table bill. apiName is
// the scenario's name in the server's data (e.g. the keys of a venue's per-scenario fields).
package com.ssmctech.peppersdk.model.order;

public enum OrderScenario {
    PREORDER("PREORDER"),
    ORDER_TO_TABLE("ORDER_TO_TABLE"),
    TAB("TAB"),
    TABLE("TABLE");

    private final String apiName;

    OrderScenario(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}

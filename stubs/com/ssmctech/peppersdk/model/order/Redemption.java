// Stand-in for the backend SDK's classic (OC1) redemption (com.ssmctech.peppersdk.model.order): an
// award redeemed on a basket order, and how many times.
package com.ssmctech.peppersdk.model.order;

public class Redemption {

    private String awardId;
    private int quantity;

    public Redemption() {
    }

    public Redemption(String awardId, int quantity) {
        this.awardId = awardId;
        this.quantity = quantity;
    }

    public String getAwardId() { return awardId; }

    public int getQuantity() { return quantity; }
}

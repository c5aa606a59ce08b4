// Stand-in for the backend SDK's top-up answer (com.ssmctech.peppersdk.model.topup): the top-up
// payment's id, the amount added (minor units, as requested) and the balance after it.
package com.ssmctech.peppersdk.model.topup;

public class TopupResponse {

    private String _id;
    private int amount;
    private double balance;

    public TopupResponse() {
    }

    public TopupResponse(String _id, int amount, double balance) {
        this._id = _id;
        this.amount = amount;
        this.balance = balance;
    }

    public String get_id() {
        return _id;
    }

    public int getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }
}

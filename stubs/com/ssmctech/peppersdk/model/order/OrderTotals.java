// Stand-in for the backend SDK's order totals (com.ssmctech.peppersdk.model.order): what an order
// (or the share being paid of it) costs: the items' cost, the total after adjustments and taxes,
// the balance still to pay and the tax parts. new OrderTotals() is all zero with no taxes.
package com.ssmctech.peppersdk.model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderTotals implements Serializable {

    private static final long serialVersionUID = 1L;

    private double cost;
    private double total;
    private double balance;
    private List<TaxPart> taxes;

    public OrderTotals() {
        this.taxes = new ArrayList<>();
    }

    public OrderTotals(double cost, double total, double balance, List<TaxPart> taxes) {
        this.cost = cost;
        this.total = total;
        this.balance = balance;
        this.taxes = taxes;
    }

    /** The items' cost before adjustments and exclusive taxes. */
    public double getCost() { return cost; }

    /** What the order costs in all. */
    public double getTotal() { return total; }

    /** What is still to be paid of the total. */
    public double getBalance() { return balance; }

    /** Never null. */
    public List<TaxPart> getTaxes() {
        if (taxes == null) {
            taxes = new ArrayList<>();
        }
        return taxes;
    }

    /** A copy of these totals with another balance. */
    public OrderTotals withBalance(double balance) {
        return new OrderTotals(cost, total, balance, taxes == null ? new ArrayList<>() : new ArrayList<>(taxes));
    }

    /**
     * One tax on the order: its name and amount. An inclusive tax is already part of the items'
     * prices; an exclusive one is added on top of them.
     */
    public static class TaxPart implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        private double amount;
        private boolean inclusive;

        public TaxPart() {
        }

        public TaxPart(String name, double amount, boolean inclusive) {
            this.name = name;
            this.amount = amount;
            this.inclusive = inclusive;
        }

        public String getName() { return name; }

        public double getAmount() { return amount; }

        public boolean isInclusive() { return inclusive; }
    }
}

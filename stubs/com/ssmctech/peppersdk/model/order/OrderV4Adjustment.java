// Stand-in for the backend SDK's order adjustment (com.ssmctech.peppersdk.model.order): a charge,
// discount or tip on an order. Orders list the adjustments applied and the ones available (the
// awards the user could redeem on it); createTip and createAward make the forms sent in requests.
package com.ssmctech.peppersdk.model.order;

import com.ssmctech.peppersdk.model.awards.Award;

import java.io.Serializable;

public class OrderV4Adjustment implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum AdjustmentType {
        CHARGE,
        DISCOUNT,
        TIP
    }

    private String id;
    private String awardId;
    private AdjustmentType adjustmentType;
    private String description;
    private double totalValue;
    private int quantity;
    private boolean deleted;
    private boolean allocation;

    public OrderV4Adjustment() {
    }

    public OrderV4Adjustment(String id, String awardId, AdjustmentType adjustmentType, String description,
                             double totalValue, int quantity, boolean deleted, boolean allocation) {
        this.id = id;
        this.awardId = awardId;
        this.adjustmentType = adjustmentType;
        this.description = description;
        this.totalValue = totalValue;
        this.quantity = quantity;
        this.deleted = deleted;
        this.allocation = allocation;
    }

    /** A tip of the given absolute amount. */
    public static OrderV4Adjustment createTip(double amount) {
        return new OrderV4Adjustment(null, null, AdjustmentType.TIP, null, amount, 1, false, false);
    }

    /** A request to redeem the award quantity times; the server prices the discount. */
    public static OrderV4Adjustment createAward(String awardId, int quantity) {
        return new OrderV4Adjustment(null, awardId, AdjustmentType.DISCOUNT, null, 0.0, quantity, false, false);
    }

    /** A request to redeem the award once. The type is implied by the award, so only its id is sent. */
    public static OrderV4Adjustment createAward(String awardId, Award.AwardType awardType) {
        return createAward(awardId, 1);
    }

    public String getId() { return id; }

    /** The award this adjustment redeems, or null. */
    public String getAwardId() { return awardId; }

    public AdjustmentType getAdjustmentType() { return adjustmentType; }

    public String getDescription() { return description; }

    /** The adjustment's effect on the total: positive for charges and tips, negative for discounts. */
    public double getTotalValue() { return totalValue; }

    /** How many times the award is (or can be) redeemed. */
    public int getQuantity() { return quantity; }

    public boolean isDeleted() { return deleted; }

    /** Whether this is an allocation of a payment rather than a real charge or discount. */
    public boolean isAllocation() { return allocation; }
}

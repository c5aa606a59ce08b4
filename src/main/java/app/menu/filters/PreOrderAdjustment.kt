/*
 * Converts between the server's order adjustments and the pre-order journey's award model.
 * fromAdjustment builds the model from a priced order's adjustment; toAdjustment turns it back
 * into a redemption request that uses only the id.
 */
package app.menu.filters

import com.ssmctech.peppersdk.model.order.OrderV4Adjustment

/**
 * An award the pre-order basket can use, as the pre-order journey keeps it: its subtitle (kind),
 * name, value, allocation, money value (price) and status.
 */
data class PreOrderAdjustment(
    val id: String?,
    val subtitle: String?,
    val name: String?,
    val value: Double,
    val allocated: Boolean,
    val price: Double,
    val status: String?
) {
    /** The request to redeem this award on the order. */
    fun toAdjustment(): OrderV4Adjustment = OrderV4Adjustment.createAward(id, 1)

    /**
     * The id falls back to the adjustment's own id when there is no award id. totalValue fills
     * both value and price, and status always starts as null.
     */
    companion object Factory {
        /** An award that a priced order says the user can redeem on it. */
        @JvmStatic
        fun fromAdjustment(adjustment: OrderV4Adjustment) = PreOrderAdjustment(
            adjustment.awardId ?: adjustment.id,
            adjustment.adjustmentType?.name,
            adjustment.description,
            adjustment.totalValue,
            adjustment.isAllocation,
            adjustment.totalValue,
            null
        )
    }
}

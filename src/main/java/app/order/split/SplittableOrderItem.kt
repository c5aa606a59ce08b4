/*
 * Holds one line of an order that can be claimed and paid separately, plus a mutable selected flag
 * for the split UI. equals and hashCode are overridden to cover every constructor property but not
 * selected. matchesExceptIndex compares everything except inItemIndex, so items that differ only
 * by position inside one order item count as alike.
 */
package app.order.split

import app.ui.base.optional.ViewUtils
import com.ssmctech.peppersdk.model.order.OrderUser

data class SplittableOrderItem(
    val title: String,
    val subtitle: String?,
    val claimedBy: OrderUser?,
    val paid: Boolean,
    val relatedIds: List<String>,
    val price: Double,
    val inItemIndex: Int,
    val available: Boolean
) {
    /**
     * Declared outside the constructor, so copy() resets it to false and it plays no part in
     * equality.
     */
    var selected: Boolean = false

    /**
     * Compares relatedIds through ViewUtils.listsEqual rather than list equality, and ignores
     * inItemIndex and selected.
     */
    fun matchesExceptIndex(other: SplittableOrderItem): Boolean {
        if (title != other.title) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        if (claimedBy != other.claimedBy) {
            return false
        }
        if (paid != other.paid) {
            return false
        }
        if (!ViewUtils.listsEqual(relatedIds, other.relatedIds)) {
            return false
        }
        if (price != other.price) {
            return false
        }
        return available == other.available
    }

    // Same class and all properties equal; the selection state is ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as SplittableOrderItem
        if (!matchesExceptIndex(other)) {
            return false
        }
        return inItemIndex == other.inItemIndex
    }

    // relatedIds contribute independently of their order; the selection state is ignored
    override fun hashCode(): Int {
        // Int multiplication overflow simply wraps, which does not affect the hash's use.
        var result = title.hashCode() * 31
        result = (result + (subtitle?.hashCode() ?: 0)) * 31
        result = ((result + (claimedBy?.hashCode() ?: 0)) * 31 + paid.hashCode()) * 31
        var idsHash = 0
        for (id in relatedIds) {
            idsHash += id.hashCode() * 31
        }
        return (((result + idsHash) * 31 + price.hashCode()) * 31 + inItemIndex) * 31 + available.hashCode()
    }
}

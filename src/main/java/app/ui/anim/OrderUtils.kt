/*
 * Reads order models for display and for splitting a bill: it turns state strings into labels and
 * an OrderV4's flat list of lines into a tree. A line points to the line it was chosen on through
 * a parentReferenceId equal to that line's referenceId; top-level lines have no parentReferenceId.
 * getSplittableItems expands each top-level line into one entry per unit for picking,
 * getSplitEntries keeps one row per line plus the adjustments, and isSplitChanged compares the
 * picked ids with the order's lines. The companion holds static ownership and identity checks for
 * Java callers.
 */
package app.ui.anim

import app.order.split.SplitEntry
import app.order.split.SplitEntryType
import app.order.split.SplittableOrderItem
import com.ssmctech.peppersdk.model.order.Order
import com.ssmctech.peppersdk.model.order.OrderUser
import com.ssmctech.peppersdk.model.order.OrderV4
import com.ssmctech.peppersdk.model.order.OrderV4Item
import java.math.BigDecimal
import java.util.Locale

/**
 * Reads orders: the state of a classic (OC1) order, the total of a tab, and a bill's lines as the
 * units a guest can pick to pay for.
 */
class OrderUtils {

    /** The order's state in words, e.g. "Pending"; empty when it has none. */
    fun formatOrder(order: Order): String {
        // The state is lower-cased and its first letter capitalized: "PENDING" becomes "Pending",
        // and "IN_PROGRESS" becomes "In_progress".
        val state = order.state ?: return ""
        return state.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
    }

    /** Whether the order is in a state the tracker follows: PENDING or COMPLETED. */
    fun isTrackable(order: Order): Boolean {
        // A null state matches neither constant, so the order is not trackable.
        return order.state == STATE_PENDING || order.state == STATE_COMPLETED
    }

    /** What the tab costs in all, from its totals; zero when it has none. */
    fun calculateTotal(tab: OrderV4): BigDecimal {
        val totals = tab.totals ?: return BigDecimal.ZERO
        return BigDecimal.valueOf(totals.total)
    }

    fun isTabOpen(tab: OrderV4): Boolean {
        return tab.isOpen
    }

    /** The lines not yet paid. */
    fun filterItems(items: List<OrderV4Item>): List<OrderV4Item> {
        return items.filter { !it.isPaid }
    }

    /**
     * One entry per unit of each top-level line of the bill, with the lines chosen on it (its
     * children, by parentReferenceId) folded in. A unit's related ids are its line's id and its
     * children's ids, so paying for it pays for both. A unit is available to the user unless it
     * is paid or claimed by someone else.
     */
    fun getSplittableItems(order: OrderV4, userId: String?): List<SplittableOrderItem> {
        // An order with no line list gives no entries.
        val lines = order.orderItems ?: return emptyList()
        val users = order.users.orEmpty()
        return lines.filter { it.parentReferenceId == null }.flatMap { line ->
            val children = lines.filter { it.parentReferenceId != null && it.parentReferenceId == line.referenceId }
            // A quantity of zero or less still yields one unit, so every top-level line can be
            // picked.
            val quantity = maxOf(line.quantity, 1)
            val relatedIds = listOfNotNull(line.id) + children.mapNotNull { it.id }
            val options = line.modifiers.orEmpty().flatMap { it.options.orEmpty() }
            val subtitle = (options.mapNotNull { it.name } + children.mapNotNull { it.title })
                .joinToString(", ")
                .ifEmpty { null }
            // The children's cost is spread over the parent's units. For example, a line of 2 at
            // 5.00 with one child of 1 at 1.00 gives each unit 5.00 + 1.00 * 1 / 2 = 5.50.
            val price = unitPrice(line) + children.sumOf { unitPrice(it) * it.quantity / quantity }
            val claimedBy = users.find { it.userId == line.claimedByUserId }
            // A line this user claimed stays available to them. When userId is null, any claimed
            // line is unavailable.
            val available = !line.isPaid && (line.claimedByUserId == null || line.claimedByUserId == userId)
            (0 until quantity).map { index ->
                SplittableOrderItem(line.title.orEmpty(), subtitle, claimedBy, line.isPaid, relatedIds, price, index, available)
            }
        }
    }

    /**
     * The bill as rows: one ITEM entry per top-level line (count = its quantity, price = its unit
     * price with options) with the lines chosen on it (by parentReferenceId) as children and the
     * guest who claimed it, then one ADJUSTMENT entry per adjustment not deleted. Lines already
     * paid are listed only when includePaid is set.
     */
    fun getSplitEntries(order: OrderV4, includePaid: Boolean): List<SplitEntry> {
        val lines = order.orderItems.orEmpty()
        val users = order.users.orEmpty()
        // includePaid filters only the top-level lines; the children of a listed line are listed
        // whether paid or not.
        val items = lines.filter { it.parentReferenceId == null && (includePaid || !it.isPaid) }.map { line ->
            val children = lines.filter { it.parentReferenceId != null && it.parentReferenceId == line.referenceId }
                .map { toSplitEntry(it, users, null) }
            toSplitEntry(line, users, children)
        }
        val adjustments = order.adjustments.orEmpty().filter { !it.isDeleted }.map {
            // An adjustment uses its own total value as its price and has no subtitle, claimer or
            // children.
            SplitEntry(it.id, it.description, it.totalValue, it.quantity, null, null, SplitEntryType.ADJUSTMENT, null)
        }
        return items + adjustments
    }

    /**
     * Children are built with null children, so the tree is one level deep.
     */
    private fun toSplitEntry(line: OrderV4Item, users: List<OrderUser>, children: List<SplitEntry>?): SplitEntry {
        val subtitle = line.modifiers.orEmpty().flatMap { it.options.orEmpty() }.mapNotNull { it.name }
            .joinToString(", ")
            .ifEmpty { null }
        val claimedBy = users.find { it.userId == line.claimedByUserId }
        // Unlike getSplittableItems, the price here does not include the children, which carry
        // their own rows.
        return SplitEntry(line.id, line.title, unitPrice(line), line.quantity, subtitle, claimedBy, SplitEntryType.ITEM, children)
    }

    /**
     * Whether the picked item ids (one entry per unit) differ from the lines the order was
     * calculated for (each line's id once per unit).
     */
    fun isSplitChanged(order: OrderV4, itemIds: List<String>): Boolean {
        // Every line, children included, is repeated once per unit. For example, line "a" with
        // quantity 2 and line "b" with quantity 1 give [a, a, b]. Lines without an id are dropped
        // after this expansion.
        val orderIds = order.orderItems.orEmpty().flatMap { line ->
            List(line.quantity) { line.id }
        }.filterNotNull()
        // Sorting makes the comparison ignore order while still counting duplicates. Against [a,
        // a, b], the pick [b, a, a] is unchanged but [a, b] is changed.
        return orderIds.sorted() != itemIds.sorted()
    }

    /** A line's unit price with its options. */
    private fun unitPrice(line: OrderV4Item): Double {
        val options = line.modifiers.orEmpty().flatMap { it.options.orEmpty() }
        // A missing price, on the line or on an option, counts as zero.
        return (line.price ?: 0.0) + options.sumOf { it.price ?: 0.0 }
    }

    companion object {
        private const val STATE_PENDING = "PENDING"
        private const val STATE_COMPLETED = "COMPLETED"

        /** Whether the two values are the same non-null string. */
        @JvmStatic
        fun matches(userId: String?, token: String?): Boolean {
            return userId != null && userId == token
        }

        /**
         * Whether the order can be kept for the session: there is an order and a session token
         * (orders are fetched with the session's token, so they belong to it).
         */
        @JvmStatic
        fun matchesToken(order: OrderV4?, token: String?): Boolean {
            return order != null && !token.isNullOrEmpty()
        }

        /** Whether the order is one the server knows: it has an id. */
        @JvmStatic
        fun isValid(order: OrderV4?): Boolean {
            return order?.id != null
        }

        @JvmStatic
        fun toDouble(value: BigDecimal): Double {
            return value.toDouble()
        }

        /** Whether the user opened the order or is on it and hasn't left. */
        @JvmStatic
        fun isOwnedBy(order: OrderV4?, userId: String?): Boolean {
            if (order == null || userId == null) {
                return false
            }
            // The primary user counts even after leaving; any other user counts only while
            // isHasLeft is false.
            return order.primaryUserId == userId ||
                order.users.orEmpty().any { it.userId == userId && !it.isHasLeft }
        }
    }
}

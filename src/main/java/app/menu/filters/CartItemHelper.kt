package app.menu.filters

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.FragmentManager
import app.checkout.support.TenantSettingsManager
import app.api.model.Product
import app.ui.anim.DialogUtils
import app.ui.base.optional.ViewUtils
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType
import app.util.format.AppNameFormatter
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.common.MenuCategoryGroupDisplayCode
import com.ssmctech.peppersdk.model.menu.Allergen
import com.ssmctech.peppersdk.model.menu.MenuV4Category
import com.ssmctech.peppersdk.model.menu.MenuV4CategoryGroup
import com.ssmctech.peppersdk.model.menu.MenuV4Product
import com.ssmctech.peppersdk.model.menu.ProductModifier
import com.ssmctech.peppersdk.model.menu.TagCategory
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifier
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifierOption
import com.ssmctech.peppersdk.model.order.OrderV4
import com.ssmctech.peppersdk.model.order.OrderV4Item
import app.ui.anim.DateFormatter
import io.reactivex.Single
import java.util.Calendar
import com.ssmctech.peppersdk.model.menu.MenuV4
import shared.app.common.base.features.menu.filters.FilterProduct
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

object CartItemHelper {

    /**
     * The menu product as a basket line of the given quantity, with its title and price and the
     * options chosen on its modifiers with theirs.
     */
    @JvmStatic
    fun createItem(product: Product, quantity: Int): OrderV4Item {
        val modifiers = product.modifiers
            .filter { it.selectedOptions.isNotEmpty() }
            .map { modifier ->
                OrderV4ItemModifier.createOptionsModifier(
                    modifier.id, modifier.title,
                    modifier.selectedOptions.map {
                        OrderV4ItemModifierOption(it.id, it.title, if (modifier.isBundleModifier) null else it.price)
                    })
            }
        return OrderV4Item(null, product.id, product.categoryId, product.title, quantity, product.price, modifiers,
            null, null, null, false)
    }

    /** The product's rank among recent orders; 0 when it has none. */
    @JvmStatic
    fun rank(product: Product): Int = product.rank ?: 0

    /**
     * Asks the user to accept a product's longer preparation time, which the venue's pre-order
     * padding adds to the ready time; emits true when they accept.
     */
    @JvmStatic
    fun confirmAddProduct(
        product: Product,
        resources: Resources,
        tenantSettings: TenantSettingsManager,
        fragmentManager: FragmentManager
    ): Single<Boolean> = Single.create(
        PrepTimeConfirmationSubscriber(
            resources, product, tenantSettings, tenantSettings.preOrderReadyPeriodPadding, fragmentManager
        )
    )

    /** The preparation-time confirmation, as [confirmAddProduct]. */
    @JvmStatic
    fun showItemDialog(
        product: Product,
        resources: Resources,
        tenantSettings: TenantSettingsManager,
        fragmentManager: FragmentManager
    ): Single<Boolean> = confirmAddProduct(product, resources, tenantSettings, fragmentManager)

    /** The preparation-time confirmation, as [confirmAddProduct]. */
    @JvmStatic
    fun checkAvailability(
        product: Product,
        resources: Resources,
        tenantSettings: TenantSettingsManager,
        fragmentManager: FragmentManager
    ): Single<Boolean> = confirmAddProduct(product, resources, tenantSettings, fragmentManager)

    /** The latest time an order placed now is ready, with the extra minutes: e.g. "12:45". */
    @JvmStatic
    fun readyTimeLabel(tenantSettings: TenantSettingsManager, minutes: Int): String {
        val readyAt = Calendar.getInstance()
        readyAt.add(Calendar.MINUTE, tenantSettings.preOrderReadyPeriodEnd + minutes)
        return DateFormatter.formatTime(readyAt.time, tenantSettings.resourceManager)
    }

    /** How long an order placed now takes, with the extra minutes: e.g. "Ready in 15–25 minutes". */
    @JvmStatic
    fun readyTimeWindow(tenantSettings: TenantSettingsManager, minutes: Int): String =
        tenantSettings.resourceManager.getString(
            R.string.preorder_time_until_ready_placehodler,
            AppNameFormatter.format(tenantSettings.preOrderReadyPeriodStart + minutes),
            AppNameFormatter.format(tenantSettings.preOrderReadyPeriodEnd + minutes)
        )

    /** The ready time of an order placed now, as [readyTimeLabel]. */
    @JvmStatic
    fun getSubtotalFor(tenantSettings: TenantSettingsManager, minutes: Int): String =
        readyTimeLabel(tenantSettings, minutes)

    /** The ready window of an order placed now, as [readyTimeWindow]. */
    @JvmStatic
    fun getTotalFor(tenantSettings: TenantSettingsManager, minutes: Int): String =
        readyTimeWindow(tenantSettings, minutes)

    /**
     * A time slot as "start–end" times, with its date when it is not today. The now slot is the
     * ready time of an order placed now, with the padding minutes.
     */
    @JvmStatic
    fun getTimeSlotLabel(
        timeSlot: TimeSlot,
        resources: Resources,
        tenantSettings: TenantSettingsManager,
        padding: Int
    ): String {
        if (timeSlot == TimeSlot.slotOne()) {
            return readyTimeLabel(tenantSettings, padding)
        }
        val start = timeSlot.start.time
        val end = timeSlot.end.time
        val from = if (DateFormatter.isSameDay(timeSlot.start, Calendar.getInstance())) {
            DateFormatter.formatTime(start, resources)
        } else {
            DateFormatter.formatDate(start, true, resources)
        }
        return "$from–${DateFormatter.formatTime(end, resources)}"
    }

    /**
     * The options and modifier products chosen on the product, e.g. "Oat milk, 2x Extra shot".
     */
    @JvmStatic
    fun formatModifiers(product: Product): String =
        product.modifiers.flatMap { modifier ->
            modifier.selectedOptions.groupBy(ModifierOptionIdMapper).values.map { options ->
                if (options.size > 1) IndexedModifierOptionTitleFormatter(options.size to options[0])
                else options[0].title
            } + modifier.selectedProducts.groupBy(ModifierProductIdMapper).values.map { products ->
                if (products.size > 1) IndexedModifierProductTitleFormatter(products.size to products[0])
                else products[0].title
            }
        }.joinToString(", ")

    /**
     * The order's items, e.g. "2x Latte, Croissant"; with withTimeSlot, after the start time of
     * the order's time slot when it has one.
     */
    @JvmStatic
    @JvmOverloads
    fun getOrderSummary(
        order: OrderV4,
        resources: Resources,
        tenantSettings: TenantSettingsManager,
        withTimeSlot: Boolean = false
    ): String {
        val items = order.items.orEmpty().joinToString(", ") {
            if (it.quantity > 1) ViewUtils.indexedLabel(it.title ?: "", it.quantity) else it.title ?: ""
        }
        val slot = order.orderTimeSlot
        return if (withTimeSlot && slot != null && slot.start != null) {
            "${DateFormatter.formatTime(slot.start, resources)} $items"
        } else {
            items
        }
    }


    /**
     * The OC2 menu as its visible categories, in sort order, each with its products in sort order.
     */
    fun mapMenu(menu: MenuV4): Map<MenuV4Category, List<Product>> {
        val mapped = LinkedHashMap<MenuV4Category, List<Product>>()
        for (category in menu.categories.orEmpty().filter { it.isVisible }.sortedWith(CategorySortComparator)) {
            mapped[category] = category.products.orEmpty().sortedWith(ProductSortComparator)
                .map { Product.fromMenuProduct(category.id, it) }
        }
        return mapped
    }

    /**
     * The products that pass the selected filters: within a filter group any selected choice
     * will do, and every group with a selection must be passed. Categories left empty are dropped.
     */
    fun filterMenuProducts(
        products: Map<MenuV4Category, List<Product>>,
        filters: List<SelectedFilter>
    ): Map<MenuV4Category, List<Product>> {
        if (filters.isEmpty()) return products
        val byGroup = filters.groupBy { it.groupId }.values
        val filtered = LinkedHashMap<MenuV4Category, List<Product>>()
        for ((category, list) in products) {
            val kept = list.filter { product ->
                byGroup.all { group -> group.any { filter -> product.tags.any(TagCategoryMatchFilter(filter)) } }
            }
            if (kept.isNotEmpty()) filtered[category] = kept
        }
        return filtered
    }

    /** The menu's tag categories, each with the tags its products carry, in menu order. */
    fun getFilters(menu: MenuV4): List<FilterGroup> {
        val titles = LinkedHashMap<String, String?>()
        val tags = LinkedHashMap<String, LinkedHashMap<String, String?>>()
        for (category in menu.categories.orEmpty()) {
            for (product in category.products.orEmpty()) {
                for (tagCategory in product.tags.orEmpty()) {
                    titles[tagCategory.id] = tagCategory.title
                    val choices = tags.getOrPut(tagCategory.id) { LinkedHashMap() }
                    tagCategory.tags.orEmpty().forEach { choices[it.id] = it.title }
                }
            }
        }
        return tags.map { (groupId, choices) ->
            FilterGroup(FilterType.TAG, groupId, titles[groupId],
                choices.map { (id, title) -> FilterProduct(id, title) })
        }
    }

    /**
     * The menu's category groups by id, in sort order, each with the ids of its categories that
     * have products; a group without a display code of its own gets the given one. Groups left
     * without categories are dropped.
     */
    fun getCategoryGroups(
        products: Map<MenuV4Category, List<Product>>,
        menu: MenuV4,
        defaultCode: MenuCategoryGroupDisplayCode
    ): Map<String, MenuCategoryGroup> {
        val groups = menu.categoryGroups.orEmpty()
        val pairs = products.filterValues { it.isNotEmpty() }.keys
            .mapNotNull { category -> groups[category.categoryGroupId]?.let { category to it } }
            .sortedWith(CategoryGroupSortComparator)
        val result = LinkedHashMap<String, MenuCategoryGroup>()
        pairs.groupBy { it.second.id }.forEach { (id, members) ->
            val group = members.first().second
            result[id] = MenuCategoryGroup(id, group.title, group.imageUrl,
                CategoryGroupDisplayCodeMapper(defaultCode)(group), members.map { it.first.id }, false)
        }
        return result
    }

    /** The lines of a priced order as the basket shows them. */
    fun toBasketItems(items: List<OrderV4Item>): List<OrderV4Item> = items.filter { it.quantity > 0 }

    /** The basket lines to send: those with a quantity. */
    fun toRequestItems(items: List<OrderV4Item>): List<OrderV4Item> = items.filter { it.quantity > 0 }

    /** Whether two basket lines are the same product with the same choices. */
    fun isSameItem(first: OrderV4Item, second: OrderV4Item): Boolean = first.isSameItem(second)

    /**
     * How many of the product an ASAP order may hold before its preparation time needs
     * confirming; 0 when there is no limit, as the menu sets none.
     */
    fun getAsapLimit(product: Product): Int = 0

    /** The number of items in the basket lines. */
    fun countItems(items: List<OrderV4Item>): Int = items.sumOf { it.quantity }

    /** The menu product a basket line is for, or null when the menu no longer has it. */
    fun findProduct(products: List<Product>, item: OrderV4Item): Product? =
        products.firstOrNull { it.id == item.productId }

    /**
     * The user's last orders, newest first and at most [limit], with their lines that are still
     * on the menu, each as the line was ordered ([asOrdered]); orders with none left are dropped.
     */
    fun getRecentOrders(
        products: Map<MenuV4Category, List<Product>>,
        orders: List<OrderV4>,
        limit: Int
    ): List<RecentOrder> {
        val menuProducts = products.values.flatten()
        return orders.sortedByDescending { it.createdAt }
            .map { order ->
                RecentOrder(order.createdAt, order.items.orEmpty().mapNotNull { item ->
                    findProduct(menuProducts, item)?.let { RecentOrder.RecentOrderItem(asOrdered(it, item), item.quantity) }
                })
            }
            .filter { it.products.isNotEmpty() }
            .take(limit)
    }

    /**
     * The menu product as the order line has it: its modifiers' chosen options are the line's, and
     * its price is the line's unit price with those options' prices, which the options then carry
     * no more (a basket line made from it counts them once).
     */
    private fun asOrdered(product: Product, item: OrderV4Item): Product = product.toBuilder()
        .price(OrderItemPricing.getUnitPrice(item))
        .modifiers(product.modifiers.map { modifier ->
            ProductModifier(modifier.id, modifier.title, modifier.options, modifier.products,
                modifier.minOptionSelectionCount, modifier.maxOptionSelectionCount, modifier.isBundleModifier,
                modifier.shouldUseQuantitySelect()).apply {
                selectedOptions.clear()
                item.modifiers.orEmpty().filter { it.id == modifier.id }.flatMap { it.options.orEmpty() }
                    .mapTo(selectedOptions) { ProductModifier.ModifierOption(it.id, it.name, null, null, false) }
            }
        })
        .build()

    /**
     * Emits true for the first button and false for the second, once per subscription.
     */
    class PrepTimeConfirmationSubscriber(
        private val resources: Resources,
        private val product: Product,
        private val tenantSettings: TenantSettingsManager,
        private val minutes: Int,
        private val fragmentManager: FragmentManager
    ) : SingleOnSubscribe<Boolean> {

        override fun subscribe(emitter: SingleEmitter<Boolean>) {
            val dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_PREORDER_PREP_TIME_CONFIRMATION,
                resources.getString(
                    R.string.dialog_preorder_prep_time_confirmation_body,
                    AppNameFormatter.format(product.groupName ?: product.title),
                    AppNameFormatter.format(readyTimeLabel(tenantSettings, minutes)),
                    AppNameFormatter.format(readyTimeWindow(tenantSettings, minutes)),
                    AppNameFormatter.format(minutes)
                )
            )

            with(dialog) {
                // Non-cancelable, so the Single ends only through a button or by disposal.
                isCancelable = false

                setFirstButtonListener(View.OnClickListener {
                    emitter.onSuccess(true)
                })

                setSecondButtonListener(View.OnClickListener {
                    emitter.onSuccess(false)
                })
            }

            // Disposing dismisses the dialog. This works even after the host's state is saved.
            emitter.setCancellable { dialog.dismissAllowingStateLoss() }

            DialogUtils.showDialog(dialog, fragmentManager)
        }
    }

    object ProductSortComparator : Comparator<MenuV4Product> {
        override fun compare(o1: MenuV4Product, o2: MenuV4Product): Int {
            // compareValues puts a null sort before any non-null value.
            return compareValues(o1.sort, o2.sort)
        }
    }

    object ProductRankComparator : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int {
            return compareValues(o1.rank, o2.rank)
        }
    }

    object CategorySortComparator : Comparator<MenuV4Category> {
        override fun compare(o1: MenuV4Category, o2: MenuV4Category): Int {
            return compareValues(o1.sort, o2.sort)
        }
    }

    object CategoryGroupSortComparator : Comparator<Pair<MenuV4Category, MenuV4CategoryGroup>> {
        override fun compare(
            o1: Pair<MenuV4Category, MenuV4CategoryGroup>,
            o2: Pair<MenuV4Category, MenuV4CategoryGroup>
        ): Int {
            // Only the group's sort is compared, so pairs in the same group keep no defined order
            // by category.
            return compareValues(o1.second.sort, o2.second.sort)
        }
    }

    internal object ModifierOptionIdSelector : (OrderV4ItemModifierOption) -> String {
        override fun invoke(t: OrderV4ItemModifierOption): String = t.id
    }

    internal object IndexedOptionNameFormatter :
        (Pair<Int, OrderV4ItemModifierOption>) -> CharSequence {

        override fun invoke(t: Pair<Int, OrderV4ItemModifierOption>): CharSequence =
            ViewUtils.indexedLabel(t.second.name, t.first)
    }

    internal object PairLabelJoiner :
        (Pair<String, String>) -> CharSequence {

        /**
         * Joins second then first with a space, e.g. ("Milk", "2x") gives "2x Milk".
         */
        override fun invoke(t: Pair<String, String>): CharSequence =
            "${t.second} ${t.first}"
    }

    internal object ModifierOptionIdMapper : (ProductModifier.ModifierOption) -> String {
        override fun invoke(t: ProductModifier.ModifierOption): String = t.id
    }

    internal object IndexedModifierOptionTitleFormatter :
        (Pair<Int, ProductModifier.ModifierOption>) -> CharSequence {

        override fun invoke(t: Pair<Int, ProductModifier.ModifierOption>): CharSequence =
            ViewUtils.indexedLabel(t.second.title, t.first)
    }

    internal object PairLabelJoiner2 : (Pair<String, String>) -> CharSequence {
        override fun invoke(t: Pair<String, String>): CharSequence = "${t.second} ${t.first}"
    }

    internal object ModifierProductIdMapper : (ProductModifier.ModifierProduct) -> String {
        override fun invoke(t: ProductModifier.ModifierProduct): String = t.id
    }

    internal object IndexedModifierProductTitleFormatter : (Pair<Int, ProductModifier.ModifierProduct>) -> CharSequence {
        override fun invoke(t: Pair<Int, ProductModifier.ModifierProduct>): CharSequence =
            ViewUtils.indexedLabel(t.second.title, t.first)
    }

    internal object NonBlankModifierFilter :
        (OrderV4ItemModifier) -> Boolean {
        override fun invoke(t: OrderV4ItemModifier) = t.id == ""
    }

    internal class TagCategoryMatchFilter(
        private val filter: SelectedFilter
    ) : (TagCategory) -> Boolean {
        /**
         * Both the group id and a tag id must match, so a matching tag id under another group is
         * rejected.
         */
        override fun invoke(tc: TagCategory) = tc.id == filter.groupId &&
            ViewUtils.anyMatch(tc.tags) { it.id == filter.filterId }
    }

    internal class AllergenMatchFilter(
        private val filter: SelectedFilter
    ) : (Allergen) -> Boolean {
        /**
         * Only the filter id is compared; the group id plays no part.
         */
        override fun invoke(ga: Allergen): Boolean = ga.id == filter.filterId
    }

    object IdentityStringFunction : (String) -> String {
        override fun invoke(s: String): String = s
    }

    internal class CategoryGroupDisplayCodeMapper(
        private val code: MenuCategoryGroupDisplayCode
    ) : (MenuV4CategoryGroup) -> MenuCategoryGroupDisplayCode {
        /**
         * The given code is used only when the group has no display code of its own.
         */
        override fun invoke(categoryGroup: MenuV4CategoryGroup): MenuCategoryGroupDisplayCode =
            categoryGroup.displayCode ?: code
    }

    /**
     * Builds a copy of the product with the given quantity and the shared variants list.
     */
    internal class ProductQuantityApplier(
        private val variants: List<Product>
    ) : (Product, Double) -> Product {
        override fun invoke(
            product: Product,
            quantity: Double
        ): Product = product.toBuilder()
                .groupName(product.groupName)
                .taxable(product.isTaxable)
                .price(product.price)
                .variants(variants)
                .quantity(quantity)
                .available(variants.any { it.isAvailable })
                .build()
    }
}

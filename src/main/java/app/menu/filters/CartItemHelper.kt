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
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

object CartItemHelper {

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
        override fun invoke(tc: TagCategory) = tc.id == filter.groupId() &&
            ViewUtils.anyMatch(tc.tags) { it.id == filter.filterId() }
    }

    internal class AllergenMatchFilter(
        private val filter: SelectedFilter
    ) : (Allergen) -> Boolean {
        /**
         * Only the filter id is compared; the group id plays no part.
         */
        override fun invoke(ga: Allergen): Boolean = ga.id == filter.filterId()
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

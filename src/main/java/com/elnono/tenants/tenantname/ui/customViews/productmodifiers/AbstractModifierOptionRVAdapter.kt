/*
 * Binds one modifier's choices into rows of one kind: counters when quantity select is on,
 * radio-style check boxes when the maximum is one, and check boxes otherwise. setOptions passes in
 * the selection list itself, and every row reads and changes that list directly, so the caller
 * sees each change without copying anything back. After each change the callback runs and all rows
 * rebind, which recomputes counts, checked states and which controls stay enabled against the
 * maximum. Rows are matched to the selection by equality of item.source.
 */
package com.elnono.tenants.tenantname.ui.customViews.productmodifiers

import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.anim.ImageLoader
import app.ui.anim.PriceFormatter
import app.ui.base.list.BaseViewHolder
import app.ui.base.optional.ViewUtils
import app.ui.binding.MultiSelectOptionBinding
import app.ui.binding.QuantitySelectOptionItemBinding
import app.ui.binding.SingleSelectOptionBinding
import app.ui.decorator.UiDecorator

/**
 * The choices of one product modifier. A modifier that allows one choice lists radio buttons, one
 * that allows several lists check boxes, and one with quantity select lists counters (the same
 * choice may be taken more than once). The selection is the modifier's own list, changed in place:
 * a choice is added up to the maximum and removed again; the callback hears of every change.
 */
class AbstractModifierOptionRVAdapter(
    private val uiDecorator: UiDecorator
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A choice as a row shows it. [source] is the modifier's own option or product, the element
     * that the selection list holds.
     */
    data class ModifierOptionItem(
        val id: String,
        val title: String?,
        val price: Double?,
        val image: String?,
        val isAvailable: Boolean,
        val source: Any?
    )

    interface ModifierOptionCallback {
        fun onOptionChanged()
    }

    private var options: List<ModifierOptionItem> = emptyList()
    /**
     * After setOptions this is the caller's own list. Because of the unchecked cast, any element
     * type is accepted, and only item sources are ever added.
     */
    private var selected: MutableList<Any?> = mutableListOf()
    private var maxSelectionAllowed = 0
    private var shouldShowOptionsPrice = true
    private var shouldUseQuantitySelect = false
    private var callback: ModifierOptionCallback? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> setOptions(
        options: List<ModifierOptionItem>,
        selectedOptions: MutableList<T>,
        maxSelectionAllowed: Int,
        shouldShowOptionsPrice: Boolean,
        shouldUseQuantitySelect: Boolean,
        callback: ModifierOptionCallback
    ) {
        this.options = options
        // The cast keeps the same list object, so later adds and removes land in the caller's
        // list.
        this.selected = selectedOptions as MutableList<Any?>
        this.maxSelectionAllowed = maxSelectionAllowed
        this.shouldShowOptionsPrice = shouldShowOptionsPrice
        this.shouldUseQuantitySelect = shouldUseQuantitySelect
        this.callback = callback
        notifyDataSetChanged()
    }

    override fun getItemCount() = options.size

    /**
     * Every row gets the same type, since the choice depends only on the adapter's settings.
     * Quantity select takes precedence over a maximum of one.
     */
    override fun getItemViewType(position: Int) = when {
        shouldUseQuantitySelect -> TYPE_QUANTITY
        maxSelectionAllowed == 1 -> TYPE_SINGLE
        else -> TYPE_MULTI
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_QUANTITY -> BaseViewHolder(parent, QuantitySelectOptionItemBinding::inflate).also {
            uiDecorator.decorateTextView(it.binding.title)
            uiDecorator.decorateTextView(it.binding.price)
            uiDecorator.styleTicker(it.binding.counterTv)
            uiDecorator.styleIcon(it.binding.plusButton)
            uiDecorator.styleIcon(it.binding.minusButton)
        }
        TYPE_SINGLE -> BaseViewHolder(parent, SingleSelectOptionBinding::inflate).also {
            uiDecorator.decorateTextView(it.binding.title)
            uiDecorator.decorateTextView(it.binding.price)
            uiDecorator.decorateCheckBox(it.binding.checkBox)
        }
        else -> BaseViewHolder(parent, MultiSelectOptionBinding::inflate).also {
            uiDecorator.decorateTextView(it.binding.title)
            uiDecorator.decorateTextView(it.binding.price)
            uiDecorator.decorateCheckBox(it.binding.checkBox)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = options[position]
        when (getItemViewType(position)) {
            TYPE_QUANTITY -> with((holder as BaseViewHolder<QuantitySelectOptionItemBinding>).binding) {
                title.text = item.title
                bindPrice(price, item)
                bindImage(image, imageContainer, item)
                // Equal sources are counted, so a choice added twice shows 2.
                val count = selected.count { it == item.source }
                counterTv.setText(count.toString())
                ViewUtils.setVisible(counterTv, count > 0)
                ViewUtils.setVisible(minusButton, count > 0)
                // The plus button follows the size of the whole selection, not this row's count.
                // With a maximum of 3 and 3 picks in total, every row's plus button is off.
                plusButton.isEnabled = item.isAvailable && selected.size < maxSelectionAllowed
                plusButton.setOnClickListener { add(item) }
                minusButton.setOnClickListener { remove(item) }
                root.isEnabled = item.isAvailable
            }
            TYPE_SINGLE -> with((holder as BaseViewHolder<SingleSelectOptionBinding>).binding) {
                title.text = item.title
                bindPrice(price, item)
                bindImage(image, imageContainer, item)
                // Single mode keeps at most one element: checking clears the list first, so no
                // size check is needed here.
                bindCheck(checkBox, item) {
                    // Choosing one replaces the choice made before.
                    selected.clear()
                    selected.add(item.source)
                }
                // Tapping the row toggles the box only while the box is enabled. Unavailable rows,
                // and in check box mode rows past the maximum, ignore taps.
                root.setOnClickListener { if (checkBox.isEnabled) checkBox.isChecked = !checkBox.isChecked }
            }
            else -> with((holder as BaseViewHolder<MultiSelectOptionBinding>).binding) {
                title.text = item.title
                bindPrice(price, item)
                bindImage(image, imageContainer, item)
                // add checks availability and the maximum itself. notify is false because the
                // check listener calls changed right afterwards.
                bindCheck(checkBox, item) { add(item, notify = false) }
                root.setOnClickListener { if (checkBox.isEnabled) checkBox.isChecked = !checkBox.isChecked }
            }
        }
    }

    /** Checked while the choice is selected; checking selects it, unchecking removes it. */
    private fun bindCheck(checkBox: CompoundButton, item: ModifierOptionItem, select: () -> Unit) {
        // The listener is cleared before the checked state is set, so rebinding a recycled row
        // does not fire the previous item's listener or change the selection.
        checkBox.setOnCheckedChangeListener(null)
        // Example: with a maximum of 2 and two picks, the size is 2. Unselected rows are then
        // disabled below, while the two picked rows stay enabled so they can be unchecked.
        val isSelected = selected.contains(item.source)
        checkBox.isChecked = isSelected
        // A choice that is not selected can be taken only while it is available and, with check
        // boxes, while the maximum is not reached.
        checkBox.isEnabled = isSelected || (item.isAvailable &&
                (maxSelectionAllowed == 1 || selected.size < maxSelectionAllowed))
        // Unchecking removes only the first equal element. Either way, changed then runs the
        // callback and rebinds.
        checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) select() else selected.remove(item.source)
            changed()
        }
    }

    private fun bindPrice(price: android.widget.TextView, item: ModifierOptionItem) {
        val amount = item.price
        // Free choices and those included in the product's price show no price.
        if (shouldShowOptionsPrice && amount != null && amount > 0.0) {
            // Example: a price of 1.5 shows a plus sign before the formatted amount. Zero, a
            // negative amount or null goes to the else branch and hides the view.
            price.text = "+" + PriceFormatter.format(price.resources, amount)
            ViewUtils.setVisible(price, true)
        } else {
            price.text = null
            ViewUtils.setVisible(price, false)
        }
    }

    private fun bindImage(image: android.widget.ImageView, container: android.view.View, item: ModifierOptionItem) {
        if (item.image.isNullOrBlank()) {
            ImageLoader.clear(image)
            ViewUtils.setVisible(container, false)
        } else {
            ViewUtils.setVisible(container, true)
            ImageLoader.load(image, item.image)
        }
    }

    private fun add(item: ModifierOptionItem, notify: Boolean = true) {
        // A full list or an unavailable choice leaves the list unchanged, but the callback and
        // rebind still run when notify is true.
        if (item.isAvailable && selected.size < maxSelectionAllowed) {
            selected.add(item.source)
        }
        if (notify) changed()
    }

    private fun remove(item: ModifierOptionItem) {
        // Only one equal element is removed, so a counter at 2 drops to 1.
        selected.remove(item.source)
        changed()
    }

    /** Rows are bound again, since one change can enable or disable the others. */
    private fun changed() {
        // The callback runs before the rebind, so it sees the list already changed while the rows
        // still show the old state.
        callback?.onOptionChanged()
        notifyDataSetChanged()
    }

    private companion object {
        const val TYPE_SINGLE = 0
        const val TYPE_MULTI = 1
        const val TYPE_QUANTITY = 2
    }
}

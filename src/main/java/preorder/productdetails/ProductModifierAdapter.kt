/*
 * Lists a product's modifiers. Each row shows a title, an optional quantity label, and a nested
 * RecyclerView of choices. onCreateViewHolder gives each holder one
 * AbstractModifierOptionRVAdapter, and onBindViewHolder casts back to that type and feeds it
 * either the modifier's options or, if there are none, its products. When a choice changes, the
 * nested adapter's callback notifies the external listener and redraws that row's quantity label,
 * reading the same modifier object bound to the row.
 */
package preorder.productdetails

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.format.AppNameFormatter
import app.ui.base.list.BaseListAdapter2
import app.ui.base.list.BaseViewHolder
import app.ui.base.optional.ViewUtils
import app.ui.decorator.UiDecorator
import com.elnono.tenants.brakspear.R
import app.ui.binding.ProductModifierItemBinding
import com.elnono.tenants.tenantname.ui.customViews.productmodifiers.AbstractModifierOptionRVAdapter
import app.widget.product.modifiers.ModifiedCallback
import com.ssmctech.peppersdk.model.menu.ProductModifier

class ProductModifierAdapter(
        private val uiDecorator: UiDecorator,
        private val listener: ModifiedCallback.OnModifierChangedListener?
) : BaseListAdapter2<ProductModifier, ProductModifierAdapter.ModifierViewHolder>(diffCallback)
{
    companion object {
        val diffCallback : DiffUtil.ItemCallback<ProductModifier> =
            object : DiffUtil.ItemCallback<ProductModifier>() {
                // Items count as the same modifier when their ids match.
                override fun areItemsTheSame(oldItem: ProductModifier, newItem: ProductModifier)
                        = (oldItem.id == newItem.id)

                // Contents are always reported as changed, so every modifier that stays in the
                // list after an update is rebound.
                override fun areContentsTheSame(oldItem: ProductModifier, newItem: ProductModifier) = false
            }
    }

    /**
     * Derives the row id from the hash of the modifier's id, so a given modifier keeps the same
     * row id across updates.
     */
    override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

    class ModifierViewHolder(parent: ViewGroup) 
        : BaseViewHolder<ProductModifierItemBinding>(parent, (ProductModifierItemBinding::inflate))
    {
        internal val titleView: TextView = binding.title
        internal val optionsView: RecyclerView = binding.optionsRv
        internal val selectedLabelView: TextView = binding.selectedLabelTv
    }

    fun bindQuantityLabel(holder: ModifierViewHolder, modifier: ProductModifier) {
        // Quantity-select modifiers show a count of selections against the limit. For example, 2
        // selected options, 1 selected product and a maximum of 5 put "3" and "5" into the label.
        // Other modifiers get an empty, hidden label, which stops a recycled holder from showing
        // an earlier row's count.
        if(modifier.shouldUseQuantitySelect()) {
            holder.selectedLabelView.text = holder.selectedLabelView.resources.getString(
                R.string.product_details_quantity_modifier_label,
                AppNameFormatter.format((modifier.selectedOptions.size + modifier.selectedProducts.size).toString()),
                AppNameFormatter.format(modifier.maxOptionSelectionCount.toString())
            )
            ViewUtils.setVisible(holder.selectedLabelView, true)
        } else {
            holder.selectedLabelView.text = null
            ViewUtils.setVisible(holder.selectedLabelView,false)
        }
    }

    override fun onBindViewHolder(holder: ModifierViewHolder, position: Int) {
        val modifier = getItem(position)
        holder.titleView.text = modifier.title
        bindQuantityLabel(holder, modifier)

        // The cast holds because onCreateViewHolder installs this adapter type on every holder.
        val optionAdapter = holder.optionsView.adapter as AbstractModifierOptionRVAdapter

        when {
            // Options take precedence: products are shown only when the options list is empty.
            // Option items are always marked available, while product items carry their own
            // availability.
            modifier.options.isNotEmpty() -> {
                optionAdapter.setOptions(
                    modifier.options.map {
                        AbstractModifierOptionRVAdapter.ModifierOptionItem(
                            it.id,
                            it.title,
                            it.price,
                            it.image,
                            true,
                            it,
                        )
                    },
                    modifier.selectedOptions,
                    maxSelectionAllowed = modifier.maxOptionSelectionCount,
                    shouldShowOptionsPrice = !modifier.isBundleModifier,
                    shouldUseQuantitySelect = modifier.shouldUseQuantitySelect(),
                    object : AbstractModifierOptionRVAdapter.ModifierOptionCallback {
                        // The callback captures this bind's holder and modifier, so it refreshes
                        // the row with the data it was bound with.
                        override fun onOptionChanged() {
                            listener?.onModifierChanged()
                            refreshModifier(holder, modifier)
                        }
                    })
            }
            modifier.products.isNotEmpty() -> {
                optionAdapter.setOptions(
                    modifier.products.map {
                        AbstractModifierOptionRVAdapter.ModifierOptionItem(
                            it.id,
                            it.title,
                            it.price,
                            it.image,
                            it.isAvailable,
                            it,
                        )
                    },
                    modifier.selectedProducts,
                    maxSelectionAllowed = modifier.maxOptionSelectionCount,
                    shouldShowOptionsPrice = !modifier.isBundleModifier,
                    shouldUseQuantitySelect = modifier.shouldUseQuantitySelect(),
                    object : AbstractModifierOptionRVAdapter.ModifierOptionCallback {
                        override fun onOptionChanged() {
                            listener?.onModifierChanged()
                            refreshModifier(holder, modifier)
                        }
                    })
            }
        }
    }

    /**
     * Redraws only the quantity label from the modifier's current selected lists; the title and
     * the nested options stay as they were bound.
     */
    private fun refreshModifier(
            holder: ModifierViewHolder,
            modifier: ProductModifier) {
        bindQuantityLabel(holder, modifier)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModifierViewHolder {
        // Styling and the nested adapter are set up once per holder here rather than on every
        // bind, and bindings reuse them.
        val holder = ModifierViewHolder(parent)
        uiDecorator.decorateTextView(holder.titleView)
        uiDecorator.decorateTextView(holder.selectedLabelView)
        holder.optionsView.adapter = AbstractModifierOptionRVAdapter(uiDecorator)
        return holder
    }
}

/*
 * A RecyclerView adapter that shows menu categories as tappable rows and highlights the expanded
 * ones. setItems replaces the whole list and redraws every row. onBindViewHolder styles each
 * CategorySelection by its expansion flag and passes taps to the optional callback. diffCallback
 * compares entries by category id and expansion flag.
 */
package app.menu.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.list.BaseViewHolder
import app.ui.binding.RvItemMenuCategoryPickerBinding
import app.ui.decorator.UiDecorator
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout

class CategoryPickerAdapter(
    private val uiDecorator: UiDecorator,
    private val onItemClick: ((category: Category) -> Unit)?
) : RecyclerView.Adapter<CategoryPickerAdapter.CategoryViewHolder>() {

    private val items = ArrayList<CategorySelection>()

    private fun getItem(position: Int): CategorySelection = items[position]

    // region Default overrides

    override fun getItemCount() = items.size

    /**
     * The id is the hash of the category id, so two different category ids that share a hash give
     * equal item ids.
     */
    override fun getItemId(position: Int) = getItem(position).category.id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(parent).also { desc ->
            uiDecorator.applyToView(desc.itemView as RoundedFrameLayout)
            desc.titleView.setTextSize(16f)
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.titleView.text = item.category.name

        // Each bind replaces the listener, so a tap reports the category bound most recently.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item.category) }

        // Expanded rows invert the scheme, with a primary background and accent text. Other rows
        // get a transparent background and primary text.
        if (item.isExpanded) {
            holder.itemView.setBackgroundColor(uiDecorator.uiSettings.primaryColor)
            holder.titleView.setTextColor(uiDecorator.uiSettings.accentColor)
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            holder.titleView.setTextColor(uiDecorator.uiSettings.primaryColor)
        }
    }

    // endregion

    // region Domain

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CategorySelection>() {
            override fun areItemsTheSame(
                oldItem: CategorySelection, newItem: CategorySelection
            ) = oldItem.category.id == newItem.category.id

            override fun areContentsTheSame(
                oldItem: CategorySelection, newItem: CategorySelection
            ) = oldItem.isExpanded == newItem.isExpanded
        }
    }

    fun setItems(items: List<CategorySelection>?) {
        this.items.clear()
        // A null list leaves the adapter empty.
        items?.let { this.items.addAll(items) }
        notifyDataSetChanged()
    }

    // endregion

    // region Views

    class CategoryViewHolder(parentView: ViewGroup) :
        BaseViewHolder<RvItemMenuCategoryPickerBinding>(
            parentView, RvItemMenuCategoryPickerBinding::inflate
        ) {

        val titleView: TextView = binding.titleTv
    }

    // endregion

}

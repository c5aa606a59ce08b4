/*
 * Builds the filter panel from two nested adapters. The outer adapter binds one card per group and
 * gives that card's inner list a new ChoicesAdapter; the inner adapter reads the outer adapter's
 * selected list to tick its boxes. Both lists are replaced whole, and each update rebinds every
 * group, which rebuilds the inner adapters and refreshes every tick. A tap toggles the box on
 * screen at once, but selected changes only when updateSelectedFilters is called.
 */
package com.elnono.tenants.tenantname.features.preorder.menu.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.filters.FilterGroup
import app.menu.filters.FilterType
import app.menu.filters.SelectedFilter
import app.ui.base.list.BaseViewHolder
import app.ui.base.optional.ViewUtils
import app.ui.binding.MenuFilterGroupBinding
import app.ui.binding.MenuFilterItemBinding
import app.ui.decorator.UiDecorator
import shared.app.common.base.features.menu.filters.FilterProduct

/**
 * The menu's filter panel: one card per filter group with a check box for each of its choices,
 * ticked while that choice is among the selected filters. Tapping a choice hands its type, group
 * id and choice id to [onFilterClicked]; the selection comes back through [updateSelectedFilters].
 */
class FiltersAdapter(
    private val uiDecorator: UiDecorator,
    private val onFilterClicked: (Triple<FilterType, String, String>) -> Unit
) : RecyclerView.Adapter<FiltersAdapter.GroupViewHolder>() {

    private var groups: List<FilterGroup> = emptyList()
    private var selected: List<SelectedFilter> = emptyList()

    fun updateFilterGroups(groups: List<FilterGroup>) {
        this.groups = groups
        notifyDataSetChanged()
    }

    fun updateSelectedFilters(selected: List<SelectedFilter>) {
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun getItemCount() = groups.size

    /**
     * The id is the hash of the group id.
     */
    override fun getItemId(position: Int) = groups[position].groupId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GroupViewHolder(parent).also {
        uiDecorator.styleCard(it.binding.contentContainer)
        uiDecorator.styleTitle(it.binding.categoryTitleTv)
        uiDecorator.styleText(it.binding.categoryDescriptionTv)
        // The inner list is set up once per card, when the card is created. Turning off nested
        // scrolling lets the outer list do all the scrolling.
        it.binding.filtersRv.layoutManager = LinearLayoutManager(parent.context)
        it.binding.filtersRv.isNestedScrollingEnabled = false
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.binding.categoryTitleTv.text = group.title
        // The description is hidden on every bind.
        ViewUtils.setVisible(holder.binding.categoryDescriptionTv, false)
        // A new inner adapter is created on every bind, so the ticks are always read from the
        // current selected list.
        holder.binding.filtersRv.adapter = ChoicesAdapter(group)
    }

    class GroupViewHolder(parent: ViewGroup) : BaseViewHolder<MenuFilterGroupBinding>(parent, MenuFilterGroupBinding::inflate)

    class ChoiceViewHolder(parent: ViewGroup) : BaseViewHolder<MenuFilterItemBinding>(parent, MenuFilterItemBinding::inflate)

    /** The check boxes of one group. */
    private inner class ChoicesAdapter(private val group: FilterGroup) : RecyclerView.Adapter<ChoiceViewHolder>() {

        override fun getItemCount() = group.products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChoiceViewHolder(parent).also {
            uiDecorator.decorateCheckBox(it.binding.checkBox)
        }

        override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
            val choice: FilterProduct = group.products[position]
            val checkBox = holder.binding.checkBox
            // The listener is cleared before isChecked is set. Otherwise, ticking a recycled box
            // would fire the callback of the choice it showed before.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = choice.title
            // List.contains matches by equality against a new SelectedFilter built from the group
            // type, the group id and the choice's product id.
            checkBox.isChecked = selected.contains(SelectedFilter(group.type, group.groupId, choice.productId))
            // Checking and unchecking both send the same triple, so the receiver decides whether
            // the choice is added or removed.
            checkBox.setOnCheckedChangeListener { _, _ ->
                onFilterClicked(Triple(group.type, group.groupId, choice.productId))
            }
        }
    }
}

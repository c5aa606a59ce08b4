/*
 * RecyclerView adapter for the checkout summary rows. setItems replaces the list and redraws every
 * row. Each bind styles both texts, fills in the row's title and formatted amount, and sets bold
 * or normal from the row's highlighted flag. The rows are display only and have no click handling.
 */
package app.tenant.client.core.ui.features.order.checkout.components

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.checkout.ui.base.model.CheckoutRow
import app.ui.anim.PriceFormatter
import app.ui.binding.CheckoutPaymentInfoItemBinding
import app.ui.decorator.UiDecorator

/**
 * The checkout summary: one label and amount per row, the highlighted (total) row in bold.
 */
class PaymentInfosAdapter(
    private val uiDecorator: UiDecorator
) : RecyclerView.Adapter<PaymentInfosAdapter.ViewHolder>() {

    private var items: List<CheckoutRow> = emptyList()

    fun setItems(items: List<CheckoutRow>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ids are positions, so a row keeps its id however its content changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CheckoutPaymentInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = items[position]
        val binding = holder.binding
        uiDecorator.styleText(binding.infoTitleTv)
        uiDecorator.styleText(binding.infoPriceTv)
        binding.infoTitleTv.text = row.title
        binding.infoPriceTv.text = PriceFormatter.format(binding.root.resources, row.amount)
        // The style is set on every bind, in both directions, so a reused holder that last showed
        // the bold total does not carry bold over into a normal row.
        val style = if (row.highlighted) Typeface.BOLD else Typeface.NORMAL
        // A null typeface with a style selects the default family in that style.
        binding.infoTitleTv.setTypeface(null, style)
        binding.infoPriceTv.setTypeface(null, style)
    }

    class ViewHolder(val binding: CheckoutPaymentInfoItemBinding) : RecyclerView.ViewHolder(binding.root)
}

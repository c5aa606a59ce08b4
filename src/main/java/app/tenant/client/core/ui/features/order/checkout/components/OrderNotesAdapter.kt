/*
 * RecyclerView adapter for the order's note rows. setItems replaces the list and redraws every
 * row, and each bind fills in the title and text, hides the text line when it is blank and shows a
 * divider on every row except the last. Ids follow the same rule as the awards list.
 */
package app.tenant.client.core.ui.features.order.checkout.components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.checkout.ui.base.model.OrderNote
import app.ui.base.optional.setVisible
import app.ui.binding.RvItemCheckoutOrderNoteBinding
import app.ui.decorator.UiDecorator

/**
 * The order's notes: title and the text entered so far, with a divider between rows. A tap hands
 * the note to onNoteClick so it can be edited.
 */
class OrderNotesAdapter(
    private val uiDecorator: UiDecorator,
    private val onNoteClick: (OrderNote) -> Unit
) : RecyclerView.Adapter<OrderNotesAdapter.ViewHolder>() {

    private var items: List<OrderNote> = emptyList()

    fun setItems(items: List<OrderNote>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the hash of the note's id, or of the position as text when the note id is null.
     */
    override fun getItemId(position: Int): Long = (items[position].id ?: position.toString()).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RvItemCheckoutOrderNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val note = items[position]
        val binding = holder.binding
        uiDecorator.styleText(binding.noteTitleText)
        uiDecorator.styleText(binding.noteContentText)
        binding.noteTitleText.text = note.title
        binding.noteContentText.text = note.text
        binding.noteContentText.setVisible(!note.text.isNullOrBlank())
        // Only the last row has no divider; with 3 notes, positions 0 and 1 show it and position 2
        // hides it. Because setItems redraws every row, the row that used to be last gets its
        // divider back when the list grows.
        binding.divider.setVisible(position < items.size - 1)
        // The listener is on contentLayout rather than the root, so only taps inside that layout
        // open the note.
        binding.contentLayout.setOnClickListener { onNoteClick(note) }
    }

    class ViewHolder(val binding: RvItemCheckoutOrderNoteBinding) : RecyclerView.ViewHolder(binding.root)
}

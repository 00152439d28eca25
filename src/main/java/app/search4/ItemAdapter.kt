/*
 * Shows a list of ListRow entries in a RecyclerView, drawing header rows with MessageViewHolder
 * and every other row with ItemViewHolder. submitList swaps in a new list, getItemViewType picks a
 * holder kind for each position, and binding casts the row to match that kind.
 */
package app.search4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search3.ListRow
import app.strings.StringLookup

class ItemAdapter(
    private val clickHandler: ClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private companion object {
        const val HEADER = 0
        const val ITEM = 1
    }

    private var items: List<ListRow> = emptyList()

    /**
     * Replaces the whole list and redraws every row, since no per-item difference is computed.
     */
    fun submitList(list: List<ListRow>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * For the list [HeaderRow, ItemRow], positions 0 and 1 get types 0 and 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is ListRow.HeaderRow) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HEADER -> MessageViewHolder.create(LayoutInflater.from(parent.context),parent)
            ITEM -> ItemViewHolder.create(LayoutInflater.from(parent.context),parent)
            else -> throw IllegalStateException(StringLookup.get(6368) + viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MessageViewHolder -> holder.bindState(items[position] as ListRow.HeaderRow)
            is ItemViewHolder -> holder.bind(items[position] as ListRow.ItemRow,clickHandler)
        }
    }

}

/*
 * Binds one ItemRow to a NamedItemBinding row view: create inflates the binding, and bind pushes
 * the item, a derived display name and the shared click handler into it.
 */
package app.search4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search3.ListRow.ItemRow
import app.format3.LabelJoiner
import app.strings.StringLookup
import app.ui.binding.NamedItemBinding

class ItemViewHolder private constructor(
    private val binding: NamedItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        state: ItemRow,
        callback: ClickHandler,
    ) {
        binding.setItem(state.item)
        // A non-empty bankBranchCode is joined with accountNumber, or with the StringLookup text
        // when accountNumber is null. A null or empty branch code, such as "", falls back to iban.
        binding.setName(
            state.item.kind.bankBranchCode
                ?.takeIf { it.isNotEmpty() }
                ?.let { LabelJoiner.joinLabel(it, state.item.kind.accountNumber ?: StringLookup.get(5709)) }
                ?: state.item.kind.iban,
        )
        binding.setCallback(callback)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): ItemViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            val binding = NamedItemBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }
    }
}

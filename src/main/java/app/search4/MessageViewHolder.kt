/*
 * Shows a header row in the same list as `ItemViewHolder`. `create` inflates the label binding,
 * and `bindState` sets its text from the row state.
 */
package app.search4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search3.ListRow.HeaderRow
import app.strings.StringIds
import app.ui.binding.NameLabelBinding

class MessageViewHolder private constructor(
    private val binding: NameLabelBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bindState(state: HeaderRow) {
        // A sticky header ignores `state.title` and always shows the fixed sticky-header string
        // from resources.
        if (state.sticky) {
            binding.setName(itemView.context.getString(StringIds.stickyHeaderTitle))
        } else {
            binding.setName(state.title)
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): MessageViewHolder {
            val binding = NameLabelBinding.inflate(inflater, parent, false)
            return MessageViewHolder(binding)
        }
    }
}

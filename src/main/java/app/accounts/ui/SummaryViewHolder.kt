/*
 * Binds a non-empty list of notifications to one summary row whose toggle reports the whole list
 * to onNotificationsClick.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.Notification
import app.ui.binding.FlagsBinding
import app.feed.ItemListener
import app.strings.StringIds
import app.strings.bk_2

class SummaryViewHolder private constructor(
    private val binding: FlagsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: List<Notification>, listener: ItemListener?) {
        // Callers must pass at least one notification; an empty list throws IllegalStateException.
        if (item.isEmpty()) throw IllegalStateException(bk_2.a(50596))
        
        // One notification shows its own title; three show the count format filled with 3.
        binding.setTitle(if (item.size == 1) {
            item[0].title
        } else {
            String.format(
                binding.root.context.resources.getString(StringIds.summaryCountFormat), 
                item.size
            )
        })
        
        // The row is enabled only when the first notification's read flag is false; a null flag
        // counts as disabled.
        binding.setEnabled(item.firstOrNull()?.read?.not() ?: false)
        binding.setChecked(true)
        
        binding.toggleView.onClick = {
            listener?.onNotificationsClick(item)
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = FlagsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SummaryViewHolder(binding)
        }
    }
}

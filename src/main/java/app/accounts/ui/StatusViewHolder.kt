/*
 * Shows an action card as a titled switch row with an image. The holder can only be built through
 * create, which inflates the layout without attaching it to the parent. A tap handler is set only
 * when the card's action opens an external URL, and it passes that URL to the listener.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.ActionCard
import app.banner.Banner
import app.ui.binding.SwitchTextBinding
import app.feed.ItemListener

class StatusViewHolder private constructor(
    private val binding: SwitchTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ActionCard, listener: ItemListener?) {
        binding.title = item.title
        // The switch is shown checked on every bind, whatever the card holds.
        binding.checked = true
        binding.switchView.uri = item.image
        
        (item.action as? Banner.BannerAction.OpenExternalUrl)?.let { action ->
            binding.switchView.onClick = {
                listener?.onLinkClick(action.url)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = SwitchTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return StatusViewHolder(binding)
        }
    }
}

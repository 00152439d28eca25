/*
 * Binds one account card in a RecyclerView list. Because holders are recycled, bind first clears
 * the container, the rows list and the click listeners. It then either adds one selectable row per
 * entry when the account has more than one entry, or shows the single entry's value on the card's
 * status label. Clicks go to the ItemListener with the account and the entry, and a long press on
 * the subtitle reports its text and the position.
 */
package app.accounts.ui

import app.account6.Account
import app.account6.AccountEntry
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding
import app.ui.binding.SelectableCardBinding
import app.feed.ItemListener
import app.format3.AmountFormatter
import app.format3.PercentFormatter
import app.strings.DimenRes
import app.strings.DrawableResources
import app.strings.StringIds
import app.strings.bk_2
import app.navigation13.LayoutMarginUtils
import app.locale.LocaleManager

class EntryListViewHolder(
    private val binding: ItemCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Entries already inflated into the container. The list is reset with the container on each
     * bind so the same entry is not added twice.
     */
    private val rows = mutableListOf<AccountEntry>()

    fun bind(item: Account, position: Int, listener: ItemListener?) {
        binding.setItem(item)
        
        // Setup long press
        binding.subtitle.apply {
            // The default background is set on every bind because the long-press handler switches
            // to the pressed background and nothing else here switches it back.
            setBackgroundResource(DrawableResources.defaultBackground)
            setOnLongClickListener { _ ->
                setBackgroundResource(DrawableResources.pressedBackground)
                listener?.onLongPress(binding.subtitle.text.toString(), position)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }

        // Without this reset a recycled card would keep rows and click listeners that still point
        // at the previously bound account.
        binding.container.removeAllViews()
        rows.clear()
        binding.card.setOnClickListener(null)
        binding.subtitle.setOnClickListener(null)
        val entries = item.entries
        if (entries.size > 1) {
            entries.forEach { entry ->
                if (rows.contains(entry)) return@forEach
                
                val inflater = binding.root.context.getSystemService(bk_2.a(50545)) as LayoutInflater
                // The row is inflated without a parent and attached below with a top margin.
                val button = SelectableCardBinding.inflate(inflater)
                button.setItem(entry)
                
                // The flag depends on the account, not the entry, so either every row of one
                // account is selectable or none is, and only selected rows get a click listener.
                button.selected = AccountPermissions.isInvestmentViewEnabled(item)
                if (button.selected) {
                    button.card.setOnClickListener {
                        listener?.onEntryClick(item, entry)
                    }
                }
                
                // The format string receives the entry name first, then the account name.
                button.title.contentDescription = String.format(
                    binding.root.context.resources.getString(StringIds.rowDescriptionFormat),
                    entry.name,
                    item.name
                )
                
                button.subtitle.apply {
                    // Text and description both come from the entry value; an entry without a
                    // value leaves both null.
                    text = entry.value?.let {
                        PercentFormatter.formatPercentString(it.value.toString(), LocaleManager.create(binding.root.context).getLocale())
                    }
                    
                    contentDescription = entry.value?.let {
                        AmountFormatter.formatString(
                            it.value.toString(),
                            LocaleManager.create(binding.root.context).getLocale(),
                            binding.root.context.getString(StringIds.currencyLabel)
                        )
                    }
                }
                
                // The margin comes from a dimension resource, already converted to pixels.
                LayoutMarginUtils.addViewWithTopMargin(
                    button,
                    binding.container,
                    button.root.resources.getDimensionPixelOffset(DimenRes.rowTopMargin)
                )
                // Recording the entry makes the contains check skip later equal entries, so
                // entries A, B, A produce two rows.
                rows.add(entry)
            }
        } else {
            // With no entries the entry is null, both label fields become null, and any click
            // handler passes a null entry.
            val entry = entries.firstOrNull()
            binding.statusLabel.apply {
                text = entry?.value?.let {
                    PercentFormatter.formatPercentString(it.value.toString(), LocaleManager.create(binding.root.context).getLocale())
                }
                
                contentDescription = entry?.value?.let {
                    AmountFormatter.formatString(
                        it.value.toString(),
                        LocaleManager.create(binding.root.context).getLocale(),
                        binding.root.context.getString(StringIds.currencyLabel)
                    )
                }
            }
            
            // When the overview is not visible, the card and subtitle keep the null listeners set
            // during the reset, so they are not clickable.
            if (AccountPermissions.isOverviewVisible(item)) {
                binding.card.setOnClickListener { 
                    listener?.onEntryClick(item, entry) 
                }
                
                binding.subtitle.setOnClickListener {
                    listener?.onEntryClick(item, entry) 
                }
            }
        }
    }

    companion object {
        /**
         * The layout is not attached to the parent because RecyclerView adds the holder's view
         * itself.
         */
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = ItemCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return EntryListViewHolder(binding)
        }
    }
}

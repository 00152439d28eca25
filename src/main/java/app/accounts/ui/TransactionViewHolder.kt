/*
 * Binds a content item's account card to a base row. It sets the view model, a long press that
 * reports the subtitle text and position, and a spoken balance description. When
 * AccountPermissions allows the overview, it also adds click handlers that pass the card to
 * onAccountClick. The private constructor leaves create as the only way to build one.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBaseBinding
import app.feed.FeedItem
import app.feed.ItemListener
import app.format3.AmountFormatter
import app.strings.DrawableResources
import app.strings.StringIds
import app.locale.LocaleManager
import java.math.BigDecimal

class TransactionViewHolder private constructor(
    private val binding: ItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeedItem.ContentItem, position: Int, listener: ItemListener?) {
        binding.setViewModel(item)
        
        // Setup long press
        binding.subtitleView.apply {
            setBackgroundResource(DrawableResources.defaultBackground)
            setOnLongClickListener { _ ->
                setBackgroundResource(DrawableResources.pressedBackground)
                listener?.onLongPress(binding.subtitleView.text.toString(), position)
                true
            }
        }
        
        // Setup amount announcement
        val amount = item.card.balance?.value?.toDouble()
        // A card without a balance value gets no description set here.
        if (amount != null) {
            // Balances below 100 are read out as a signed formatted amount, so 42.5 goes through
            // formatWithSign; 100 or more, such as 250, uses the fixed amountTooLarge string
            // instead.
            val description = if (amount < 100.0) {
                // The balance Double is turned back into a BigDecimal through its string form, so
                // 42.5 stays exactly 42.5 rather than its binary expansion.
                binding.root.context.resources.getString(
                    StringIds.amountFormat,
                    AmountFormatter.formatWithSign(
                        BigDecimal(amount.toString()),
                        LocaleManager.create(binding.root.context).getLocale(),
                        binding.root.context.resources.getString(StringIds.currencyLabel),
                        false,
                        0
                    )
                )
            } else {
                binding.root.context.resources.getString(StringIds.amountTooLarge)
            }
            binding.contentLayout.contentDescription = description
        }
        
        // Setup click listeners if overview is visible
        if (AccountPermissions.isOverviewVisible(item.card)) {
            binding.cardView.setOnClickListener {
                listener?.onAccountClick(item.card)
            }
            
            binding.subtitleView.setOnClickListener {
                listener?.onAccountClick(item.card)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = ItemBaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TransactionViewHolder(binding)
        }
    }
}

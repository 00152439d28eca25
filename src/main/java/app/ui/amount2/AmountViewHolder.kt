/*
 * Binds one RecyclerView row to an ItemModel and picks one of three layouts from which values the
 * model carries. create inflates the row binding without attaching it. bind runs each time a
 * holder is reused. It sets the click action and state, then shows either a price with an optional
 * weight line, or a weight alone as the title, or an invisible placeholder amount. ItemModel
 * compares by value over all five fields.
 */
package app.ui.amount2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.finance.Code
import app.finance.CurrencyAmount
import app.flow5.ViewUtils
import app.format3.NumberTruncator
import app.locale.LocaleManager
import app.strings.StringIds
import app.ui.binding.ActionRowBinding

class AmountViewHolder private constructor(
    private val binding: ActionRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object FACTORY {

        /**
         * Number of decimals passed to NumberTruncator.formatDouble for every weight this row
         * shows.
         */
        private const val DECIMALS = 3

        /**
         * An [ItemModel] under the names the feed rows give its parts: the code as label, the
         * message as subtitle, the label resource as count and the session amount as price; no
         * weight.
         */
        fun AmountItemModel(
            amountCodeRes: String,
            supportingText: String,
            labelRes: Int?,
            session: CurrencyAmount?,
        ): ItemModel = ItemModel(amountCodeRes, supportingText, labelRes, session, null)

        fun create(
            inflater: LayoutInflater,
            group: ViewGroup
        ): AmountViewHolder {
            // attachToParent is false because RecyclerView adds the holder's view to the group
            // itself.
            val binding =
                ActionRowBinding.inflate(inflater, group, false)
            return AmountViewHolder(binding)
        }
    }

    fun bind(
        item: ItemModel,
        clickAction: () -> Unit
    ) {
        binding.setClickAction(clickAction)
        binding.setState(item)
        val locale = LocaleManager.from(itemView.context).primary()

        val price = item.price
        val placeholderText = app.strings.StringLookup.get(31970)

        // Price takes priority over weight. When both are set, the price fills the inner binding
        // and the formatted weight goes to the secondary line.
        if (price != null) {
            binding.innerBinding.setAmount(price, true)
            ViewUtils.showView(binding.innerBinding)

            val weight = item.weight?.toDouble()
            // Stays true unless a weight was written. In that case the secondary line is hidden
            // and reset to the placeholder, so a reused holder cannot keep weight text from an
            // earlier row.
            var isEmpty = true
            weight?.let {
                isEmpty = false
                ViewUtils.showView(binding.startBarrier2)
                val value = NumberTruncator.formatDouble(it, locale, DECIMALS)
                binding.startBarrier2.text = itemView.context.getString(StringIds.weightText, value)
                binding.startBarrier2.contentDescription =
                    itemView.context.getString(StringIds.weightContentDescription, value)
            }

            if (isEmpty) {
                ViewUtils.hideView(binding.startBarrier2)
                binding.startBarrier2.text = placeholderText
                binding.startBarrier2.contentDescription = placeholderText
            }
        } else if (item.weight != null) {
            val weight = NumberTruncator.formatDouble(item.weight, locale, DECIMALS)
            binding.innerBinding.title = weight
            binding.innerBinding.subtitle = itemView.context.getString(StringIds.weightSubtitle)
            ViewUtils.showView(binding.innerBinding)

            binding.startBarrier2.text = placeholderText
            ViewUtils.hideView(binding.startBarrier2)
        } else {
            // Neither price nor weight: a fixed amount is set, and the inner binding is made
            // invisible rather than hidden like the secondary line.
            binding.innerBinding.setAmount(CurrencyAmount(Code.Primary, 10.0))
            ViewUtils.makeInvisible(binding.innerBinding)
            ViewUtils.hideView(binding.startBarrier2)
        }
    }

    class ItemModel(
        val label: String,
        val subtitle: String,
        val count: Int?,
        val price: CurrencyAmount?,
        val weight: Double?
    ) {

        fun hasCount() = count != null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemModel) return false
            if (label != other.label) return false
            if (subtitle != other.subtitle) return false
            if (count != other.count) return false
            if (price != other.price) return false
            if (weight != other.weight) return false
            return true
        }

        /**
         * Folds the fields in with multiplier 31, and each null field adds 0. It covers the same
         * fields as equals, so equal models hash alike.
         */
        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + (count?.hashCode() ?: 0)
            result = 31 * result + (price?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            return result
        }

        /**
         * Joins looked-up text fragments with each field in declaration order.
         */
        override fun toString(): String {
            return app.strings.StringLookup.get(43866) + label + app.strings.StringLookup.get(43867) + subtitle + app.strings.StringLookup.get(43868) +
                    count + app.strings.StringLookup.get(43869) + price + app.strings.StringLookup.get(43870) +
                    weight + app.strings.StringLookup.get(43871)
        }
    }
}

/*
 * RecyclerView adapter that shows a list of BankAccount2 rows, each titled by the most specific
 * account identifier the row has. setItems swaps the whole list and redraws it. setListener keeps
 * one click listener that is handed to each holder when it binds. A listener set after items are
 * shown reaches existing rows only when they are bound again.
 */
package app.places

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.finance.BankAccount2
import app.format3.CardNumberGrouper
import app.format3.LabelJoiner
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.binding.TitleItemBinding

class PlaceAdapter(context: Context) : RecyclerView.Adapter<PlaceAdapter.ItemViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so the count is zero until setItems is called.
     */
    private var items: List<BankAccount2> = emptyList()
    private var listener: PlaceClickListener? = null

    fun setItems(list: List<BankAccount2>) {
        items = list
        // Redraws every row with no diffing, even when only one account changed.
        notifyDataSetChanged()
    }

    fun setListener(listener: PlaceClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    class ItemViewHolder private constructor(private val binding: TitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BankAccount2, listener: PlaceClickListener?) {
            val iban = item.iban
            val sortCode = item.sortCode
            val accountNumber = item.accountNumber

            // Checked in order. An IBAN wins even when sort code and account number are also
            // present. A sort code with no account number is ignored. So a row with only a sort
            // code gets the fixed fallback text.
            val displayText = when {
                !iban.isNullOrEmpty() -> CardNumberGrouper.groupInFours(iban)
                !accountNumber.isNullOrEmpty() -> {
                    if (!sortCode.isNullOrEmpty()) {
                        LabelJoiner.joinLabel(sortCode, accountNumber)
                    } else {
                        // The account number is placed into a string resource with one format
                        // argument.
                        binding.root.context.getString(StringIds.account_number_label, accountNumber)
                    }
                }
                else -> StringLookup.get(36486)
            }

            binding.setTitle(displayText)
            binding.setItem(item)
            binding.executePendingBindings()
            binding.setCallback(listener)
        }

        companion object {
            fun create(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
                // Inflates without attaching to the parent, because the RecyclerView adds the item
                // view itself.
                val binding = TitleItemBinding.inflate(inflater, parent, false)
                return ItemViewHolder(binding)
            }
        }
    }
}

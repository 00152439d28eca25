/*
 * Paged RecyclerView adapter that maps each FeedItem kind to one of four view types. It creates
 * and binds a matching holder for each type. Loading items become either a spinner or a plain
 * spacer, depending on showFooter. Taps on content rows pass the row's detail to onItemClick.
 */
package app.feed4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.accounts.PaymentTypeLabels
import app.ui.amount2.AmountViewHolder
import app.strings.DimenRes
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.loadstate.ItemSpacerHolder
import app.ui.viewholder.DateViewHolder

class FeedAdapter(
    val onItemClick: (SessionId?) -> Unit
) : PagingDataAdapter<FeedItem, RecyclerView.ViewHolder>(FeedDiffCallback) {

	companion object
	{
		private const val TYPE_AMOUNT_ITEM = 0
		private const val TYPE_DATE_HEADER_ITEM = 1
		private const val TYPE_FOOTER_SPINNER = 2
		private const val TYPE_FOOTER_SPACER = 3
	}

	/**
	 * Read only in getItemViewType. It has no custom setter, so changing it updates no rows by
	 * itself.
	 */
	var showFooter = true

	object FeedDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
		/**
		 * Content items match on content.detail and headers match on date. Any two loading items
		 * count as the same item. Items of different kinds never match.
		 */
		override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
			return when {
				oldItem is FeedItem.ContentItem && newItem is FeedItem.ContentItem ->
					oldItem.content.detail == newItem.content.detail

				oldItem is FeedItem.DateHeaderItem && newItem is FeedItem.DateHeaderItem ->
					oldItem.date == newItem.date
				oldItem is FeedItem.LoadingItem && newItem is FeedItem.LoadingItem -> true
				else -> false
			}
		}
		/**
		 * Uses the items' own equality, so any changed field causes the row to be rebound.
		 */
		override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
			return oldItem == newItem
		}
	}

	/**
	 * A null from getItem matches no branch, so it reaches the error case and throws.
	 */
	override fun getItemViewType(position: Int): Int =
		when (getItem(position)) {
			is FeedItem.ContentItem -> TYPE_AMOUNT_ITEM
			is FeedItem.DateHeaderItem -> TYPE_DATE_HEADER_ITEM
			is FeedItem.LoadingItem ->
				if (showFooter) TYPE_FOOTER_SPINNER else TYPE_FOOTER_SPACER
			else -> error(StringLookup.get(37005))
		}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			TYPE_AMOUNT_ITEM -> {
				// This return exits the function directly, which gives the same result as the
				// other branches.
				return AmountViewHolder.FACTORY.create(
					inflater = LayoutInflater.from(parent.context),
					group = parent
				)
			}
			TYPE_DATE_HEADER_ITEM -> {
				DateViewHolder.FACTORY.create(
					inflater = LayoutInflater.from(parent.context),
					parent = parent,
					bottomSpacingPx = parent.resources.getDimensionPixelSize(DimenRes.dateHeaderHeight)
				)
			}
			TYPE_FOOTER_SPINNER -> {
				// The spinner footer reuses DateViewHolder, with a bottom spacing equal to the sum
				// of the two dimensions. For example, 48 px plus 8 px gives 56 px.
				DateViewHolder.FACTORY.create(
					inflater = LayoutInflater.from(parent.context),
					parent = parent,
					bottomSpacingPx = parent.resources.getDimensionPixelSize(DimenRes.footerHeight) +
							parent.resources.getDimensionPixelSize(DimenRes.footerPadding)
				)
			}
			TYPE_FOOTER_SPACER -> {
				// Passes the dimension resource id, not a pixel size
				ItemSpacerHolder.create(
					parent = parent,
					spacerTopRes = DimenRes.footerHeight
				)
			}
			else -> error(StringLookup.get(37012) + viewType)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Recomputes the view type to decide which cast and bind to apply. The spacer footer has
		// no branch and is never bound.
		when (getItemViewType(position)) {
			TYPE_AMOUNT_ITEM -> {
				val item = getItem(position) as FeedItem.ContentItem
				val session = item.content
				(holder as AmountViewHolder).bind(
					AmountViewHolder.AmountItemModel(
						amountCodeRes = session.code,
						supportingText = session.message,
						labelRes = PaymentTypeLabels.labelRes(session),
						session = session.session
					)
				) {
					// Passes the same detail value that areItemsTheSame uses to identify content
					// rows.
					onItemClick(session.detail)
				}
			}
			TYPE_DATE_HEADER_ITEM -> {
				(holder as DateViewHolder).bindDate((getItem(position) as FeedItem.DateHeaderItem).date)
			}
			TYPE_FOOTER_SPINNER -> {
				(holder as DateViewHolder).setText(holder.itemView.resources.getString(StringIds.footerText))
			}
		}
	}
}

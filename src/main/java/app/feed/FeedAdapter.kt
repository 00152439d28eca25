package app.feed

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.ViewGroup
import app.accounts.ui.EntryListViewHolder
import app.accounts.ui.StatusViewHolder
import app.accounts.ui.SummaryViewHolder
import app.accounts.ui.TransactionViewHolder
import app.banner.ActionCard
import app.banner.Card
import app.banner.MessageType
import app.banner.Notification
import app.ui.loadstate.ItemSpacerHolder
import app.strings.DimenRes
import app.strings.StringLookup
import app.ui.viewholder.TextItemViewHolder

/**
 * Feed adapter. Shows `SHOUT` messages (see [setShouts]) at the top, then the data
 * items (see [items]), then an optional [ActionCard] footer and a spacer at the bottom.
 */
class FeedAdapter : Adapter<ViewHolder>() {

  private var listener: ItemListener? = null

  init {
    setHasStableIds(true)
  }

  var items: List<FeedItem> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  private var shouts: List<Card>? = null

  /**
   * Shifts past the single shouts row. With shouts shown, position 1 maps to `items[0]`.
   */
  private fun getItem(position: Int): FeedItem =
    items[position.minus(getShoutCount())]

  /**
   * All SHOUT notifications share one row, so this is only ever 0 or 1.
   */
  private fun getShoutCount(): Int = if (getShouts().isNullOrEmpty()) 0 else 1

  private fun getShouts(): List<Notification>? = shouts?.filterIsInstance<Notification>()
    ?.filter { it.category == MessageType.SHOUT }

  /**
   * The footer is looked up across every card, regardless of the SHOUT filter. It can show even
   * when no shouts row does.
   */
  private fun findFooter(): ActionCard? = shouts?.find { it is ActionCard } as? ActionCard

  private fun getFooterCount(): Int = if (findFooter() == null) 0 else 1

  /**
   * The trailing 1 is the bottom spacer. For example, 5 items plus shouts plus a footer gives 8
   * rows: 0 shouts, 1–5 items, 6 footer, 7 spacer.
   */
  override fun getItemCount(): Int =
    items.size + getShoutCount() + getFooterCount() + 1

  /**
   * Stable ids are enabled, so each id must stay tied to its content across updates. The shouts
   * and footer rows use fixed ids.
   */
  override fun getItemId(position: Int): Long =
    when (getItemViewType(position)) {
      ITEM -> getItem(position).let { it as FeedItem.ContentItem }
        .card.id.hashCode().toLong()
      IMPORTANT -> 1
      PLACEHOLDER -> -1
      HEADER -> getItem(position).let { it as FeedItem.HeaderItem }
        .text.hashCode().toLong()
      FOOTER -> 3
      PLAIN -> getItem(position).let { it as FeedItem.PlainItem }
        .item.id.hashCode().toLong()
      else -> 0L
    }

  /**
   * Order matters. The spacer is always the last row, and the footer sits just before it. Both
   * must be checked before `getItem`, which would index past `items`.
   */
  override fun getItemViewType(position: Int): Int =
    if (position == 0 && getShoutCount() > 0) {
      IMPORTANT
    } else if (position == itemCount - 1) {
      SPACER
    } else if (findFooter() != null && position == itemCount - 2) {
      FOOTER
    } else {
      when (getItem(position)) {
        is FeedItem.ContentItem -> ITEM
        is FeedItem.HeaderItem -> HEADER
        is FeedItem.PlainItem -> PLAIN
        FeedItem.Placeholder2 -> PLACEHOLDER
      }
    }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Placeholder and spacer rows have nothing to bind.
    when (getItemViewType(position)) {
      ITEM -> (holder as TransactionViewHolder).bind(
        getItem(position) as FeedItem.ContentItem,
        position,
        listener
      )
      IMPORTANT -> {
        check(getShouts() != null) { StringLookup.get(44916) }
        (holder as SummaryViewHolder).bind(getShouts()!!, listener)
      }
      HEADER -> (holder as TextItemViewHolder).setText(
        getItem(position).let { it as FeedItem.HeaderItem }.text
      )
      PLAIN -> (holder as EntryListViewHolder).bind(
        getItem(position).let { it as FeedItem.PlainItem }.item,
        position,
        listener
      )
      FOOTER -> {
        check(findFooter() != null) { StringLookup.get(44914) }
        (holder as StatusViewHolder).bind(findFooter()!!, listener)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    when (viewType) {
      ITEM -> TransactionViewHolder.create(parent)
      IMPORTANT -> SummaryViewHolder.create(parent)
      HEADER -> TextItemViewHolder.create(
        parent = parent,
        horizontalSpacingDimenResId = DimenRes.headerAppearance,
        topSpacingDimenResId = DimenRes.itemSpacing
      )
      PLAIN -> EntryListViewHolder.create(parent)
      FOOTER -> StatusViewHolder.create(parent)
      PLACEHOLDER -> ItemSpacerHolder.create(
        parent = parent,
        spacerTopRes = DimenRes.itemSpacing
      )
      SPACER -> ItemSpacerHolder.create(
        parent = parent,
        spacerTopRes = DimenRes.bottomSpacing
      )
      else -> error(StringLookup.get(44919) + viewType)
    }

  companion object {
    /**
     * Card [FeedItem.ContentItem] view type.
     */
    private const val ITEM = 0
    /**
     * Important header (shouts) view type.
     */
    private const val IMPORTANT = 1
    /**
     * Plain item [FeedItem.PlainItem] view type.
     */
    private const val PLAIN = 2
    /**
     * Important footer ([findFooter]) view type.
     */
    private const val FOOTER = 3
    /**
     * Section header [FeedItem.HeaderItem] view type.
     */
    private const val HEADER = 4
    /**
     * Placeholder [FeedItem.Placeholder2] view type.
     */
    private const val PLACEHOLDER = 5
    /**
     * Footer spacer [ItemSpacerHolder] view type.
     */
    private const val SPACER = 6
  }

  fun setListener(listener: ItemListener?) {
    this.listener = listener
  }

  fun setShouts(shouts: List<Card>?) {
    this.shouts = shouts
    notifyDataSetChanged()
  }
}

package app.feed

import app.account6.Account

/**
 * Generic feed item container.
 */
sealed class FeedItem {
  /**
   * Feed item with a card and an optional badge count.
   */
  class ContentItem(
    val card: Account,
    /**
     * An optional badge number.
     */
    val badgeCount: Int?
  ) : FeedItem() {
    /**
     * A count of zero still counts as visible. The card's own badge takes precedence over the
     * count.
     */
    fun isBadgeVisible(): Boolean =
      badgeCount != null && card.badge == null

    /** The same as [card]. */
    val value: Account get() = card
  }
  /**
   * Plain feed item.
   */
  class PlainItem(val item: Account) : FeedItem()
  /**
   * Generic feed header with a [text] title.
   */
  class HeaderItem(val text: String) : FeedItem()
  /**
   * Placeholder item.
   */
  object Placeholder2 : FeedItem()
}

package app.banner

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Feed of messages.
 * @param messages List of [Card]s, such as [Notification]s
 * @param unreadFeedCount Number of unread items in the feed
 */
@Serializable
data class NotificationFeed(
    val messages: List<@Polymorphic Card>,
    val unreadFeedCount: Int,
)

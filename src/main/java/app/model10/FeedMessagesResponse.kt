/*
 * Serializable feed payload of notification messages plus an optional unread count, null when
 * absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class FeedMessagesResponse(
    public val messages: List<Notification>,
    public val unreadFeedMessageCount: Int? = null
)

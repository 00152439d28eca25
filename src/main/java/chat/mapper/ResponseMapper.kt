/*
 * Builds a NotificationFeed from a FeedMessagesResponse, leaving out messages that MessageMapper
 * maps to null and treating a missing unread count as zero.
 */
package chat.mapper

import app.banner.NotificationFeed
import app.model10.FeedMessagesResponse

object ResponseMapper {

    fun mapResponse(response: FeedMessagesResponse): NotificationFeed =
        NotificationFeed(
            messages = response.messages.mapNotNull {
                MessageMapper.mapMessage(it)
            },
            unreadFeedCount = response.unreadFeedMessageCount ?: 0
        )
}

/*
 * Turns a feed response into a NotificationFeed, dropping messages that map to null and treating a
 * missing unread count as zero.
 */
package chat.mapper

import app.banner.NotificationFeed
import app.model10.FeedMessagesResponse

object ResponseMapper {

    fun mapResponse(response: FeedMessagesResponse): NotificationFeed =
        NotificationFeed(
            notifications = response.messages.mapNotNull {
                MessageMapper.mapMessage(it)
            },
            unreadNotificationCount = response.unreadFeedMessageCount ?: 0
        )
}

/*
 * Builds an action card for whisper notifications from the title, image and first action only.
 */
package chat.mapper

import app.banner.ActionCard
import app.banner.MessageType
import app.endpoint.ErrorFormatter
import app.model10.Notification
import app.strings.StringLookup

object WhisperMapper {

    fun mapWhisper(notification: Notification): ActionCard? {
        val messageType = ModelMapper.mapMessageType(notification.category)
        // Calling this with a non-whisper category throws IllegalArgumentException.
        require(messageType == MessageType.WHISPER) {
            ErrorFormatter.formatErrorDetail(
                ActionCard::class,
                StringLookup.lookup(39422),
                messageType,
                shouldRedactDetail = false
            )
        }

        // Null or empty actions, or a first action that maps to null, give a null card; later
        // actions are ignored.
        return notification.actions?.firstOrNull()?.let { action ->
            ActionMapper.mapActionType(action)?.let {
                ActionCard(notification.title, it, notification.image)
            }
        }
    }
}

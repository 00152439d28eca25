/*
 * Routes each notification by its mapped message type: WHISPER goes to WhisperMapper for an action
 * card, and every other type goes to ModelMapper.mapChatMessage.
 */
package chat.mapper

import app.banner.Card
import app.banner.MessageType
import app.model10.Notification

object MessageMapper {

    fun mapMessage(notification: Notification): Card? = if (ModelMapper.mapMessageType(notification.category) == MessageType.WHISPER) {
        WhisperMapper.mapWhisper(notification)
    } else {
        ModelMapper.mapChatMessage(notification)
    }

}

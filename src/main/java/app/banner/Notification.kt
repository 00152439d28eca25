package app.banner

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Notifications returned in a message feed.
 * @param id the ID of the notification
 * @param category the category of the notification
 * @param title title of the notification
 * @param content text content of the notification
 * @param actions a list of actions associated with the notification
 * @param deletable `true` if the notification can be deleted, `false` if it cannot
 * @param markAsReadStrategy strategy used to mark the notification as read
 * @param timestamp the time the notification was posted
 * @param read `true` if the notification has been read
 */
@Serializable
data class Notification(
    val id: String,
    val category: MessageType,
    val title: String,
    val content: String?,
    val actions: List<Banner> = listOf(),
    val deletable: Boolean = true,
    val markAsReadStrategy: DialogStatus = DialogStatus.NONE,
    @Contextual val timestamp: LocalDateTime? = null,
    val read: Boolean = false,
) : Card

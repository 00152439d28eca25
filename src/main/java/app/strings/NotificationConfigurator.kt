package app.strings

import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

/**
 * Fills the notification of a push [message] for [notifications.Notifier]: the title and text of
 * the message's notification part, and the notification goes away once it is tapped.
 */
class NotificationConfigurator(
    private val message: RemoteMessage
) : (NotificationCompat.Builder) -> Unit {

    override fun invoke(builder: NotificationCompat.Builder) {
        val notification = message.b()
        builder
            .setContentTitle(notification?.title)
            .setContentText(notification?.body)
            .setAutoCancel(true)
    }
}

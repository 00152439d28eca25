package notifications

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage

/**
 * Posts notifications for incoming push messages.
 */
object Notifier {
    /**
     * Posts a notification with id [id] on [channelId], built by [configure] from [message]. Nothing
     * is posted while the user has turned notifications off.
     */
    @SuppressLint("MissingPermission")
    fun show(
        context: Context,
        channelId: String,
        id: Int,
        @Suppress("UNUSED_PARAMETER") message: RemoteMessage,
        configure: (NotificationCompat.Builder) -> Unit,
    ) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        val builder = NotificationCompat.Builder(context, channelId)
        configure(builder)
        manager.notify(id, builder.build())
    }
}

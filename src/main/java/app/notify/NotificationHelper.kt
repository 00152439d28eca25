/*
 * Manages one app notification channel and opens notification settings screens. ensureChannel
 * creates the channel under the shared CHANNEL_ID only when absent, isChannelEnabled checks a
 * channel's importance, and the open methods start settings activities keyed by package name.
 */
package app.notify

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import channels.ChannelFactory
import app.strings.StringLookup

object NotificationHelper {

    /** The helper itself, for callers that reach it through an instance. */
    val instance: NotificationHelper get() = this

    private val CHANNEL_ID = StringLookup.lookup(4779)

    private fun createChannel(
        context: Context,
        nameResId: Int,
    ): NotificationChannel {
        ChannelSetup.prepare()
        return ChannelFactory.create(
                CHANNEL_ID,
                context.getString(nameResId),
                NotificationManagerCompat.IMPORTANCE_DEFAULT,
        )
    }

    fun ensureChannel(
        context: Context,
        nameResId: Int,
    ) {
        // Notification channels only exist from API 26, so older versions skip setup entirely.
        if (Build.VERSION.SDK_INT < 26) return
        val manager = NotificationManagerCompat.from(context)
        // Creating only when missing means repeated calls, even with another nameResId, keep the
        // existing channel.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(createChannel(context, nameResId))
        }
    }

    fun getChannelId(): String = CHANNEL_ID

    fun isChannelEnabled(context: Context, channelId: String): Boolean? {
        val manager = NotificationManagerCompat.from(context)
        // A missing channel yields null, which callers can tell apart from false for a channel set
        // to no importance.
        val ch = manager.getNotificationChannel(channelId) ?: return null
        return ch.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }

    fun openChannelSettings(context: Context, channelId: String) {
        context.startActivity(
            Intent(StringLookup.lookup(4786))
                .putExtra(StringLookup.lookup(4787), context.packageName)
                .putExtra(StringLookup.lookup(4788), channelId)
        )
    }

    fun openAppNotificationSettings(context: Context) {
        context.startActivity(
            Intent(StringLookup.lookup(4790))
                .putExtra(StringLookup.lookup(4791), context.packageName)
        )
    }
}

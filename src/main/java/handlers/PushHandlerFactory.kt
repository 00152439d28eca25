package handlers

import android.content.Context
import app.preferences.PermissionChecker2
import app.push.OutcomeSink
import app.settings8.AndroidContext
import push.Handler2
import push.MessageIdHandler
import push.NotificationRouter
import push.RemoteNotificationHandler

/**
 * Builds the handlers of incoming push messages, in the order they are tried.
 */
object PushHandlerFactory {
    /**
     * Each handler reports its outcome to [sink].
     */
    fun create(context: Context, sink: OutcomeSink): List<Handler2> {
        val flags = AndroidContext(context.applicationContext)
        return listOf(
            RemoteNotificationHandler(flags),
            MessageIdHandler(flags),
            NotificationRouter(flags, PermissionChecker2(context.applicationContext)),
        ).onEach { it.setCallback(sink) }
    }
}

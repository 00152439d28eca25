package app.messaging

import channel.ChannelConfig
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Holder of [getMessaging] for callers that name it through an object.
 */
object MessagingHelper {
    fun getMessaging(channel: ChannelConfig): FirebaseMessaging = app.messaging.getMessaging(channel)
}

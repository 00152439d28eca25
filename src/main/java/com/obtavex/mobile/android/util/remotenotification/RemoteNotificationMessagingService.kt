/*
 * Receives Firebase push messages and token refreshes. A message is dropped unless the
 * PUSH_MESSAGING_SETTINGS feature evaluates true and b() is non-null. It is then mapped to a
 * domain message, and a notification is shown only when that message's type equals one decoded
 * string. A new token is logged without its value and passed to NotificationFlowCollector in a
 * coroutine on serviceScope.
 */
package com.obtavex.mobile.android.util.remotenotification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.AppLog
import app.navigation13.MessageMapper
import notifications.Notifier
import app.notify.NotificationHelper
import app.strings.NotificationConfigurator
import app.strings.NotificationFlowCollector
import strings.StringDecoder

/**
 * Every parameter has a default, so Kotlin also emits the no-argument constructor that Android
 * needs to create the service.
 */
class RemoteNotificationMessagingService(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val serviceScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
) : FirebaseMessagingService() {

    private fun showNotification(remoteMessage: RemoteMessage) {
        // The id is the current time cut to its low 32 bits, so it can be negative, and messages a
        // millisecond apart get different ids.
        Notifier.show(this, NotificationHelper.getChannelId(), System.currentTimeMillis().toInt(), remoteMessage, configure = NotificationConfigurator(remoteMessage))
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (FeatureRegistry.evaluate(DebugFeature.PUSH_MESSAGING_SETTINGS)) {
            if(remoteMessage.b() == null){
                return
            }

            val domainMessage = MessageMapper.mapRemoteMessage(remoteMessage)
            if (domainMessage.messageType() == StringDecoder.decode(11254)) {
                showNotification(remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        // The token itself is a credential and is kept out of the log
        AppLog.log(StringDecoder.decode(11256))

        // Passing dispatcher overrides the scope's Main dispatcher, so by default the collector
        // runs on Default.
        serviceScope.launch(dispatcher) {
            this@RemoteNotificationMessagingService.NotificationFlowCollector(token)
        }
    }
}

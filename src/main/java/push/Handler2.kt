package push

import app.push.RemoteMessage

/**
 * Handles the push events it accepts.
 */
interface Handler2 {
    fun handle(event: RemoteMessage.PushEvent)

    fun canHandle(event: RemoteMessage.PushEvent): Boolean
}

/**
 * A [Handler2] that reports its outcome to a callback.
 */
interface PushHandler : Handler2 {
    fun setCallback(callback: app.push.OutcomeSink?)
}

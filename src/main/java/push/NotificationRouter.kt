/*
 * Turns a push event of one type into a Logout outcome for the registered sink, ignoring the
 * event's data.
 */
package push

import app.preferences.FlagSource
import app.preferences.PermissionChecker2
import app.data2.Outcome
import app.push.OutcomeSink
import app.push.RemoteMessage
import app.strings.StringLookup

class NotificationRouter(
    private val connectivity: FlagSource,
    private val settings: PermissionChecker2
) : PushHandler {
    private var callback: OutcomeSink? = null

    override fun setCallback(callback: OutcomeSink?) {
        this.callback = callback
    }

    fun currentCallback(): OutcomeSink? = callback

    override fun handle(event: RemoteMessage.PushEvent) {
        // With no sink set, the event is consumed with no effect.
        callback?.accept(Outcome.Logout)
    }

    /**
     * Needs the permission granted, a matching type and the flag enabled.
     */
    override fun canHandle(event: RemoteMessage.PushEvent): Boolean =
        settings.isGranted() && event.type == StringLookup.get(3787) && connectivity.isEnabled()
}

/*
 * Presents an ordered list of handlers as one Handler2 that routes each push event by its type.
 */
package push

import app.logging.AppLog
import app.push.RemoteMessage
import app.strings.StringLookup

// Delegates each event to the first handler that accepts it.
class HandlerChain(private val handlers: List<Handler2>)
    : Handler2 {
    override fun handle(event: RemoteMessage.PushEvent) {
        // List order sets precedence; when no handler matches, the event is dropped without error.
        handlers.find { it.canHandle(event) }?.let { handler ->
            try {
                handler.handle(event)
            } catch (e: Throwable) {
                // Logs the event type, then rethrows so the caller still sees the failure.
                AppLog.d(StringLookup.get(6221), event.type)
                throw e
            }
        }
    }

    override fun canHandle(event: RemoteMessage.PushEvent) =
        handlers.any { it.canHandle(event) }.also { canHandle ->
            if (!canHandle) AppLog.d(StringLookup.get(6223) + event.type)
        }
}

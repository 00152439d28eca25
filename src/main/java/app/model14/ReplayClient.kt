package app.model14

import app.events4.AuthChannel
import kotlinx.coroutines.flow.Flow

/**
 * Replays the items of a receipt and emits the request to send again.
 */
interface ReplayClient {
    /** Emits the replayed [Request] for [items], with [flowArgs] and the [authChannel] used. */
    fun replay(items: List<Any?>, flowArgs: Any?, authChannel: AuthChannel?): Flow<Request>
}

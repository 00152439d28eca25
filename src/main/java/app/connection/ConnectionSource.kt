package app.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The chat connection's messages: each one is what the chat host connects the chat client with.
 */
class ConnectionSource {
    /**
     * The server call or chat event this reads is not in the tree, so the flow fails with
     * UnsupportedOperationException when collected; the caller shows that as a failure.
     */
    fun observe(): Flow<String> = flow {
        throw UnsupportedOperationException()
    }
}

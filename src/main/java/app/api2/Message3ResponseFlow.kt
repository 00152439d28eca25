package app.api2

import api.client.core.ApiResponse
import app.model10.Message3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of API responses to a flow of [Message3] bodies
 * @param upstream Upstream flow
 */
class Message3ResponseFlow(val upstream: Flow<ApiResponse>) : Flow<Message3> {
    override suspend fun collect(collector: FlowCollector<Message3>) {
        // Each collect re-collects upstream, and any response that is not a success ends
        // collection with an exception.
        upstream.collect(Message3ResponseCollector(collector))
    }
}

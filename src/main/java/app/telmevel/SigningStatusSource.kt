/*
 * Turns a channel's status stream from the request client into EventRecord values, one per DTO it
 * emits.
 */
package app.telmevel

import app.api.RequestFlows
import app.events4.AuthChannel
import app.events4.EventRecord
import app.net.mapping.toRequest
import app.net.mapping.toTargetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SigningStatusSource(
    private val client: RequestFlows = RequestFlows(),
) {
    fun observeStatus(channel: AuthChannel): Flow<EventRecord?> =
        client.getAsFlow(channel.toTargetType()).map { dto ->
            dto?.toRequest()
        }
}

/*
 * Turns a search token into a flow of strings: search sends it to fetchAStream as a CreateRequest,
 * and MappedFlow, through MappingCollector, re-emits only each SessionToken's token.
 */
package app.query

import app.api2.RequestFlows2
import app.model10.CreateRequest
import app.model10.SessionToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedQueryClient(
    private val client: RequestFlows2 = RequestFlows2(),
) {
    fun search(token: String): Flow<String> =
        MappedFlow(client.fetchAStream(CreateRequest(token)))
}

class MappedFlow(
    private val flow: Flow<SessionToken>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Nothing is requested until collection, and each collect call collects the wrapped flow
        // again.
        flow.collect(MappingCollector(collector))
    }
}

class MappingCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<SessionToken> {
    override suspend fun emit(value: SessionToken) {
        collector.emit(value.token)
    }
}

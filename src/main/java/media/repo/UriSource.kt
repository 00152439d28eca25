/*
 * Exposes the RedirectConfig flow that the client returns for a UUID as a flow of redirect URIs,
 * passing only the UUID string to the client.
 */
package media.repo

import app.api2.ResourceApi
import app.flow13.UuidFlowProvider
import app.model10.RedirectConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.net.URI
import java.util.UUID

class UriSource(
    private val client: ResourceApi = ResourceApi(),
) : UuidFlowProvider {

    override fun flowFor(uuid: UUID): Flow<URI> {
        val generatedFlow: Flow<RedirectConfig> = client.putCard(uuid.toString())
        return UriMappingFlow(generatedFlow)
    }

    private class UriMappingFlow(
        private val flow: Flow<RedirectConfig>,
    ) : Flow<URI> {
        /**
         * Every collect wraps the caller's collector anew, so each RedirectConfig is reduced to
         * its redirectUri in upstream order and the client's flow is collected once per collect.
         */
        override suspend fun collect(collector: FlowCollector<URI>) {
            flow.collect(UriMappingCollector(collector))
        }
    }

    private class UriMappingCollector(
        private val collector: FlowCollector<URI>,
    ) : FlowCollector<RedirectConfig> {
        override suspend fun emit(value: RedirectConfig) {
            collector.emit(value.redirectUri) // mapping happens here
        }
    }
}

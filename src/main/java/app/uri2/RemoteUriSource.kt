package app.uri2

import app.api2.BankingFlows
import app.model10.Redirect
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Provides return URIs for payloads that are not routed to the QR source. */
class RemoteUriSource(
    private val client: BankingFlows = BankingFlows(),
) {
    /**
     * The signature is passed through unchanged, and null is accepted.
     */
    fun flowFor(url: URI, signature: String?): Flow<URI> =
        RemoteUriFlow(client.postRedirect(url, signature))

    /** Maps each [Redirect] of the wrapped flow to its URI. */
    private class RemoteUriFlow(
        private val flow: Flow<Redirect>,
    ) : Flow<URI> {
        // Exceptions and cancellation from the client flow reach the caller unchanged, because
        // nothing here catches them.
        override suspend fun collect(collector: FlowCollector<URI>) {
            flow.collect(RemoteUriCollector(collector))
        }

        /** Forwards the URI of each [Redirect] to the downstream collector. */
        private class RemoteUriCollector(
            private val collector: FlowCollector<URI>,
        ) : FlowCollector<Redirect> {
            /**
             * Each Redirect yields exactly one URI, in the order the client emits them.
             */
            override suspend fun emit(value: Redirect) {
                collector.emit(value.uri)
            }
        }
    }
}

package app.uri2

import app.api2.BankingFlows
import app.model10.ReturnUrl
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wrapper around the client's `postWithoutBodyV` flow. */
class ScannerUriFlows(
    private val client: BankingFlows = BankingFlows(),
) {
    /**
     * @return Flow of the return URIs emitted by the client.
     */
    fun scannerReturnUrlFlow(): Flow<URI> {
        // The client flow is obtained when this method is called. URI mapping happens only once
        // the result is collected.
        val rawFlow = client.postWithoutBodyV()
        return ScannerUriFlow(rawFlow)
    }

    /** Maps each [ReturnUrl] of the wrapped flow to its URI. */
    private class ScannerUriFlow(
        private val flow: Flow<ReturnUrl>,
    ) : Flow<URI> {
        /**
         * Errors from the client flow propagate to the collector, because nothing here catches
         * them.
         */
        override suspend fun collect(collector: FlowCollector<URI>) {
            flow.collect(ScannerUriCollector(collector))
        }

        /** Forwards the URI of each [ReturnUrl] to the downstream collector. */
        private class ScannerUriCollector(
            private val collector: FlowCollector<URI>,
        ) : FlowCollector<ReturnUrl> {
            /**
             * Each ReturnUrl yields exactly one URI, in the order the client emits them.
             */
            override suspend fun emit(value: ReturnUrl) {
                collector.emit(value.uri)
            }
        }
    }
}

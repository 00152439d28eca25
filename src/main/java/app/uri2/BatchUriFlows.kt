package app.uri2

import app.api2.BankingFlows
import app.model10.ModelK
import app.model10.ReturnUrl
import app.payments.QrPayload
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wrapper around the client's batch `postWithKBody` flow. */
class BatchUriFlows(
    private val client: BankingFlows = BankingFlows(),
) {
    /**
     * @return Flow of the return URIs emitted by the client for the given list.
     */
    fun batchUris(destinations: List<QrPayload>): Flow<URI> {
        // The whole list goes in one ModelK body. An empty list is still sent rather than
        // short-circuited.
        val rawFlow = client.postWithKBody(ModelK(destinations))
        return BatchUriFlow(rawFlow)
    }

    /** Maps each [ReturnUrl] of the wrapped flow to its URI. */
    private class BatchUriFlow(
        private val flow: Flow<ReturnUrl>,
    ) : Flow<URI> {
        /**
         * Errors from the client flow propagate to the collector, because nothing here catches
         * them.
         */
        override suspend fun collect(collector: FlowCollector<URI>) {
            flow.collect(BatchUriCollector(collector))
        }

        /** Forwards the URI of each [ReturnUrl] to the downstream collector. */
        private class BatchUriCollector(
            private val collector: FlowCollector<URI>,
        ) : FlowCollector<ReturnUrl> {
            /**
             * One URI is emitted per ReturnUrl received. Nothing here pairs them with the input
             * destinations or checks that the counts agree.
             */
            override suspend fun emit(value: ReturnUrl) {
                collector.emit(value.uri)
            }
        }
    }
}

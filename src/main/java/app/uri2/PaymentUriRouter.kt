package app.uri2

import app.payments.QrPayload
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Routes payment return URLs by payload source. */
class PaymentUriRouter(
    private val qrSource: QrUriSource = QrUriSource(),
    private val uriSource: RemoteUriSource = RemoteUriSource(),
) {
    /**
     * QR payloads route to [QrUriSource], whose items are emitted as null;
     * other sources route to [RemoteUriSource].
     */
    fun routeReturnUrl(destination: QrPayload): Flow<URI?> {
        // URI.create throws IllegalArgumentException on a malformed string, before any source is
        // chosen.
        val url = URI.create(destination.uri)
        return when (destination.source) {
            // Only this one source value goes to the QR source. Every other value, including any
            // added later, falls to the remote source.
            QrPayload.Source.QR_OBTAVEX -> QrUriFlow(qrSource.flowFor(url, destination.signature))
            else -> uriSource.flowFor(url, destination.signature)
        }
    }

    /** Emits null for every item of the wrapped flow. */
    private class QrUriFlow(
        private val flow: Flow<Unit>,
    ) : Flow<URI?> {
        override suspend fun collect(collector: FlowCollector<URI?>) {
            flow.collect(QrUriCollector(collector))
        }

        /** Forwards null to the downstream collector for each item. */
        private class QrUriCollector(
            private val collector: FlowCollector<URI?>,
        ) : FlowCollector<Unit> {
            /**
             * QR items carry no URI, so each is emitted as null. Callers of routeReturnUrl must
             * treat null as a completed item with nothing to open.
             */
            override suspend fun emit(value: Unit) {
                collector.emit(null)
            }
        }
    }
}

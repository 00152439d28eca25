/*
 * Turns one enqueued HTTP call into a producer channel that stays open until closed.
 */
package app.strings

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ProducerLambda(private val transport: HttpTransport, private val request: HttpRequest) {
    suspend fun ProducerScope<HttpResponse>.run() {
        try {
            transport.progressListener?.load(request)
        } catch (e: Exception) {
            // A listener failure closes the channel with that exception before any call is made.
            close(e)
            return
        }

        val client = transport.client
        val call = client.newCall(transport.buildRequest(request))
        val callback = ResponseCallback(transport, request, this)
        call.enqueue(callback)

        val cancellationCallback = CancelCallbackLambda(call, this)
        // Suspends until the channel closes, then runs the cancellation callback holding the call.
        awaitClose(cancellationCallback)
    }
}

package app.strings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

class ChannelSender(
    private val source: HttpTransport,
    private val request: HttpRequest,
    private val item: HttpResponse,
    private val producer: ProducerScope<HttpResponse>
) : suspend (CoroutineScope) -> Unit {
    /** Runs [run]; so the sender can be handed to runBlocking as its block. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val listener = source.progressListener
        // The listener, if set, is notified before the response is sent downstream.
        listener?.loadInContext(request, item)
        producer.send(item)
    }
}

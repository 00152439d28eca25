/*
 * Recovers from a 401 response that carries a receipt header by replaying it. The receipt's items
 * and the decoded error body go to a ReplayClient, whose result is sent as a header on a copy of
 * the original request. The fresh response then overwrites the original in place. On each attempt,
 * loadInContext runs decodeBody, then replayRequest, then replayFlow. A SessionController, when
 * present, is told on the main dispatcher about resets, failures, retryable errors and the final
 * outcome.
 */
package app.receipt

import api.client.core.AuthProvider
import app.events4.AuthChannel
import app.endpoint.PageCache
import app.header.HttpMethod
import app.lookup2.findItem
import app.lookup2.resolveSuspending
import app.model10.StringValue
import app.model14.ReplayClient
import app.model14.Session
import app.model14.SessionController
import app.routing.Route
import app.serialization.BodyConverter
import app.serialization.SerializedBodyConverter
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.StringLookup
import app.transport.TransportProvider
import com.obtavex.mobile.securetransport.http.HTTPException
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.update

/**
 * The controller is optional; with null, every callback is skipped and a retryable error closes
 * the flow at once.
 */
internal class ReplayInterceptor(
    private val transport: ReplayClient,
    private val controller: SessionController?,
    private val converters: List<BodyConverter> = listOf(SerializedBodyConverter()),
    private val settings: PageCache = PageCache.instance
) : Route(StringLookup.resolve(14021)) {

    /**
     * Uses the same session as both the replay client and the controller.
     */
    constructor(session: Session) : this(session, session)

    /**
     * Does no work here; replay happens only in loadInContext, once a response is available.
     */
    override suspend fun load(request: HttpRequest) = Unit

    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
        // Only a 401 whose receipt header ReceiptDocument.fromHeader turns into a document is
        // handled; any other response is left untouched.
        val receipt = receiptFrom(response) ?: return

        resetSession(request)

        val items = receipt.items
        val title = receipt.title
        val details = receipt.details
        val channel = channelOf(response)

        val state = MutableStateFlow(ReplayState.REPLAYING)

        // Keeps replaying until a replayed request completes and the state returns to IDLE
        while (state.value == ReplayState.REPLAYING) {
            // The body is decoded anew from the same response on every attempt.
            val body = decodeBody(request.method, response)
            val attempt = replayRequest(items, body, channel)
            val summary = ReceiptSummary(attempt.state, title, details, attempt.config)

            runBlocking {
                replayFlow(summary, request, response)
                    .catch { error ->
                        if (error !is HTTPException || !error.userRetryable) {
                            runBlocking(Dispatchers.Main) { controller?.onReplayFailed() }
                            throw error
                        }
                    }
                    .collect {
                        // Runs only once the flow emits, which happens after a fresh response has
                        // been copied in.
                        state.update { ReplayState.IDLE }
                    }
            }
        }
    }

    private fun receiptFrom(response: HttpResponse): ReceiptDocument? {
        if (response.status != 401) return null
        val header = response.getHeader(StringLookup.resolve(14024)) ?: return null
        return ReceiptDocument.fromHeader(header)
    }

    private fun channelOf(response: HttpResponse): AuthChannel? =
        when (response.getHeader(StringLookup.resolve(14023))) {
            null -> null
            StringValue.Fallback.value -> AuthChannel.WEB
            StringValue.Alternate.value -> AuthChannel.WEB_IN_APP
            else -> AuthChannel.UNKNOWN
        }

    private fun resetSession(request: HttpRequest) {
        // The mere presence of this request header triggers the reset; its value is not read.
        if (request.getHeader(StringLookup.resolve(14025)) != null) {
            runBlocking(Dispatchers.Main) { controller?.onSessionReset(null) }
        }
    }

    private suspend fun decodeBody(method: HttpMethod, response: HttpResponse): Any? {
        // Returns null when the body is not raw bytes, when no source is found for the URI and
        // method, when the status has no matching item, or when that item has no type.
        val bytes = (response.body as? RawBytes)?.bytes ?: return null
        val source = AuthProvider.instance.resolveSuspending(
            response.uri,
            method,
            settings
        ) ?: return null
        val option = source.findItem(response.status) ?: return null
        return option.type?.let { deserialize(bytes, it) }
    }

    /**
     * The first converter in list order that supports the type decodes the bytes; if none supports
     * it, the result is null.
     */
    private fun deserialize(bytes: ByteArray, type: Type): Any? =
        converters
            .firstOrNull { it.supports(type) }
            ?.decode(bytes)

    private fun replayRequest(list: List<Any?>, value: Any?, channel: AuthChannel?) =
        runBlocking(Dispatchers.Main) {
            // single() expects exactly one result from the replay; its state and config feed the
            // summary.
            transport.replay(list, value, channel).single()
        }

    private fun replayFlow(summary: ReceiptSummary, request: HttpRequest, response: HttpResponse): Flow<Unit> = callbackFlow {
        try {
            val fresh = fetchResponse(request, summary)
            // Overwrites the original response in place, so the caller sees the replayed result.
            response.copyFrom(fresh)

            // The outcome callback is skipped when the request carries this header; success means
            // the fresh status is no longer 401.
            if (request.getHeader(StringLookup.resolve(18894)) == null) {
                val succeeded = response.status != 401
                runBlocking(Dispatchers.Main) {
                    controller?.onReplayFinished(succeeded)
                }
            }

            // Emitting one Unit and then closing lets the collector set the state to IDLE.
            trySend(Unit)
            close()
        } catch (error: HTTPException) {
            if (!error.userRetryable) throw error
            runBlocking(Dispatchers.Main) {
                // The controller decides when to close with the error; until it does, awaitClose
                // keeps the flow open.
                controller?.onRetryableError(error) {
                    close(error)
                }
            }
            if (controller == null) close(error)
        }
        // Cancels the producer scope once the flow is closed.
        awaitClose { cancel() }
    }

    private fun fetchResponse(request: HttpRequest, summary: ReceiptSummary): HttpResponse {
        // Only the copy gets the summary header, so the original request's headers are left as
        // they were.
        val copy = request.copy()
        copy.setHeader(StringLookup.resolve(14027), summary.summaryText)
        return runBlocking {
            TransportProvider.currentProvider.send(copy).single()
        }
    }

    /**
     * The only transition is from REPLAYING to IDLE, made by the collector in loadInContext.
     */
    enum class ReplayState {
        IDLE,
        REPLAYING
    }
}

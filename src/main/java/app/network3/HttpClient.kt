package app.network3

import android.content.Context
import app.header.HttpMethod
import app.io.readBytes
import app.network.HttpUtils
import app.routing.PrefixRouteGroup
import app.routing.Route
import app.strings.EmptyState
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.StringLookup
import chat.ChannelStore
import chat.ImageSource
import transport.Request
import transport.Response
import transport.State2
import java.net.URI
import kotlinx.coroutines.runBlocking
import nu.drararex.android.data.model.ApiVersion

// Sets up the chat client and routes its HTTP traffic through an interceptor.
object HttpClient {
    /**
     * Set only at the end of initialize and cleared by shutdown, so shutdown closes ChannelStore
     * only after a completed initialize, and calling shutdown twice does nothing.
     */
    private var initialized = false

    // Copies the request's headers onto the outgoing request builder.
    private fun addHeadersTo(request: HttpRequest, builder: Request.Builder) {
        request.getHeaderNames().forEach { name ->
            builder.add(name, request.getHeader(name)!!)
        }
    }

    // Hands the request to the routes, proceeds with it on the chain and then
    // hands the response to the routes; response errors go to onError.
    private fun runRequest(
        routes: PrefixRouteGroup,
        onError: (Exception) -> Unit,
        chain: State2.Chain,
    ): Response {
        val outgoing = chain.request
        // The builder starts from the original method and body, so only header changes made by the
        // routes reach the wire, through addHeadersTo.
        val builder = outgoing.headerBuilder().open(outgoing.method, outgoing.body)
        // toRequest runs before either try block, so its exception for an unsupported verb leaves
        // runRequest uncaught.
        val request = toRequest(outgoing)

        return runBlocking {
            try {
                routes.load(request)
            } catch (ignored: Exception) {
                // A failing route does not stop the request.
            }
            // Runs after routes.load so that header edits made by a route are copied onto the
            // outgoing request.
            addHeadersTo(request, builder)
            // A failure here is not caught, so it leaves the handler instead of going to onError.
            val response = chain.execute(builder.build())
            try {
                val result = toResponse(response)
                // The routes see a converted copy, while the chain's own response object is what
                // runRequest returns.
                routes.loadInContext(request, result)
            } catch (exception: Exception) {
                onError(exception)
            }
            response
        }
    }

    private fun toRequest(outgoing: Request): HttpRequest {
        val uri = outgoing.url.toUri()
        // The verb is compared with three looked-up strings, which map to POST, PUT and GET. Any
        // other verb throws UnsupportedOperationException with the verb in its message.
        val method = when (val verb = outgoing.method) {
            StringLookup.get(33660) -> HttpMethod.POST
            StringLookup.get(33661) -> HttpMethod.PUT
            StringLookup.get(33662) -> HttpMethod.GET
            else -> throw UnsupportedOperationException(
                StringLookup.get(
                    33663
                ) + verb + StringLookup.get(33664)
            )
        }
        // Only the first value of each header is kept, and a request with no readable body gets
        // EmptyState instead of RawBytes.
        return HttpRequest(uri, method, HttpUtils.toFirstValueMap(outgoing.headers).toMutableMap(), HttpUtils.readBody(outgoing)?.let { RawBytes(it) } ?: EmptyState)
    }

    private fun toResponse(response: Response): HttpResponse {
        val uri = response.request.url.toUri()
        val headers = HttpUtils.toFirstValueMap(response.headers)
        val bodySource = response.source(Long.MAX_VALUE)
        val bytes = bodySource.readBytes()
        val body = RawBytes(bytes)
        return HttpResponse(uri, headers, response.code, body)
    }

    fun shutdown() {
        if (initialized) {
            ChannelStore.close()
            initialized = false
        }
    }

    fun initialize(
        context: Context,
        routes: List<Route>,
        appKey: String,
        streaming: String,
        baseUrl: String,
        maxItems: Int,
        onError: (Exception) -> Unit,
    ) {
        ChannelStore.prepare()

        // A malformed baseUrl makes URI throw after ChannelStore.prepare but before any client is
        // registered.
        val group = PrefixRouteGroup(URI(baseUrl), routes)
        val client = ImageSource(
            baseUrl,
            appKey,
            ApiVersion.V1_7,
            maxItems
        )
        // Every request the client sends passes through runRequest with this route group and error
        // callback.
        client.setHandler { chain -> runRequest(group, onError, chain) }
        ChannelStore.register(client)
        ChannelStore.connect(context, streaming)
        // The store is connected first and then disabled. initialized becomes true only if every
        // call above returns.
        ChannelStore.setEnabled(false)
        initialized = true
    }
}

/*
 * Turns an HttpRequest into a transport request against the banking service base URI, sends it
 * through TransportProvider.current, and maps each raw response to an ApiResponse subtype by
 * status range. The only state shared between calls is lastRequest, which checkDuplicate reads and
 * replaces before each send. A retryable or cancelled HTTPException clears that state, so an
 * identical request can be sent again at once. Exceptions from sending or mapping go to the
 * registered FailureListeners and are then rethrown. The binary option changes the retry flag and
 * headers of the request, and how success bodies are built.
 */
package app.json

import api.client.core.ApiResponse
import api.client.core.BaseApiClient.RequestConfig
import api.client.core.ClientErrorResponse
import api.client.core.HttpRequest
import api.client.core.Level2
import api.client.core.Payload
import api.client.core.Repository
import api.client.core.RequestOptions
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.endpoint.PageCache
import app.flow9.appendQueryParam
import app.flow9.resolveAgainst
import app.http2.MethodMapper
import app.http2.isImageType
import app.http2.textParts
import app.logging.AppLog
import app.strings.EmptyState
import app.strings.FileRef
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.ResponseBody
import app.strings.StringLookup
import app.transport.ApiScope
import app.transport.TransportProvider
import com.obtavex.mobile.securetransport.DuplicatedCallException
import com.obtavex.mobile.securetransport.http.HTTPException
import java.net.URI
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Performs HTTP requests via the [TransportProvider].
 */
class SecureHttpClient(
    private val clock: () -> LocalDateTime = { LocalDateTime.now(ZoneOffset.UTC) },
) : Repository {

    // Last request and the time it was sent, used for duplicate call detection
    private var lastRequest: Pair<HttpRequest, LocalDateTime>? = null
    // Listeners notified on HTTP request failures.
    private val failureListeners = mutableListOf<FailureListener>()

    /** Notified on HTTP failures. */
    fun interface FailureListener {
        // Receives each Exception caught below send, including ones thrown while mapping the
        // response, because map sits upstream of catch.
        fun onFailure(exception: Exception)
    }

    // Nothing removes listeners, so one added twice is notified twice.
    fun addFailureListener(listener: FailureListener) {
        failureListeners += listener
    }

    // The flow is cold: the duplicate check and every later step run only when it is collected,
    // and again on each collection.
    override fun query(request: HttpRequest, options: RequestOptions): Flow<ApiResponse> {
        return flow {
            // The check only logs; the request is still built and sent afterwards.
            checkDuplicate(request)
            val uri = appendQuery(request)
            val resolvedUri = uri.resolveAgainst(
                TransportProvider.current.resolveUri(ApiScope.BANKING_SERVICE_API),
            )
            val bodyName = extractBodyName(request.body)
            // bodyName is the body's contentType when the body is a RequestConfig, otherwise a
            // fixed lookup string.
            val adjustedHeaders = withHeaders(request.headers, bodyName, options.isBinary)
            // retryable mirrors isBinary, so only binary requests are marked retryable for the
            // transport.
            val httpRequest = app.strings.HttpRequest(
                uri = resolvedUri,
                method = MethodMapper.toHttpMethod(request.method),
                headers = adjustedHeaders.toMutableMap(),
                body = encodeBody(request.body, request.serializer),
                retryable = options.isBinary,
            )
            // onStart stores the page under the request name, or an empty name when it is null,
            // before any response is mapped.
            emitAll(
                TransportProvider.current.send(httpRequest)
                    .onStart { PageCache.putPage(request.name.orEmpty(), resolvedUri) }
                    .map { response -> createResponse(response, options.responseParser, options.isBinary) }
                    .catch { cause ->
                        if (cause is HTTPException && (cause.userRetryable || cause is HTTPException.RequestCancelled)) {
                            lastRequest = null // Allow retry for this request
                        }
                        // Throwables that are not Exceptions skip the listeners but are still
                        // rethrown.
                        if (cause is Exception) failureListeners.forEach { it.onFailure(cause) }
                        throw cause
                    },
            )
        }
    }

    // The status picks the type, for example 204 gives SuccessResponse, 302 gives Payload and 404
    // gives ClientErrorResponse; a status outside 100..999 throws IllegalArgumentException.
    private fun createResponse(response: HttpResponse, parser: (String) -> Any?, isBinary: Boolean): ApiResponse {
        // Every listed header name must have a value, or checkNotNull throws
        // IllegalStateException.
        val map = response.headerNames.associateWith { checkNotNull(response.getHeader(it)) }
        // Only RawBytes bodies give text, decoded as UTF-8; EmptyState and FileRef bodies leave it
        // null, so the parser and the error decoding are skipped.
        val bodyText = (response.body as? app.strings.RawBytes)?.bytes?.decodeToString()
        return when (response.status) {
            in 100..199 -> Level2(response.status.toString(), response.status, map)
            in 200..299 -> {
                // Binary success bodies ignore the parser and become parts built from the content
                // type.
                val body: Any? = if (isBinary) {
                    buildRequestBody(response)
                } else {
                    if (bodyText != null) parser(bodyText) else null
                }
                SuccessResponse(body, response.status, map)
            }
            in 300..399 -> Payload(response.status, map)
            in 400..499 -> {
                // Without body text, both the message and the decoded error model are null.
                val errorResp = if (bodyText != null) ModelDecoder.decode(bodyText) else null
                ClientErrorResponse(errorResp?.message, errorResp, response.status)
            }
            in 500..999 -> {
                val errorResp = if (bodyText != null) ModelDecoder.decode(bodyText) else null
                ServerErrorResponse(errorResp?.message, errorResp, response.status, map)
            }
            else -> throw IllegalArgumentException(StringLookup.a(26188) + response.status)
        }
    }

    companion object {
        /**
         * Entries are compared with request.name in checkDuplicate; requests with these names are
         * never logged as duplicates.
         */
        private val SAFE_METHODS = listOf(StringLookup.a(26185), StringLookup.a(26186))
    }

    // A response without a content type throws; an EmptyState body gives a part with null bytes.
    private fun buildRequestBody(response: HttpResponse): Any {
        val contentType = response.contentType ?: throw IllegalArgumentException(StringLookup.a(26191))
        val body = response.body
        return when (body) {
            is EmptyState -> RequestConfig.BytesPart(contentType.type, null)
            is RawBytes ->
                RequestConfig.BytesPart(contentType.type, body.bytes)
            is FileRef -> {
                // Image files stay file references; other files are read fully into memory.
                if (RequestConfig.isImageType(contentType.type))
                    RequestConfig.FilePart(contentType.type, body.file)
                else
                    RequestConfig.BytesPart(contentType.type, body.file.readBytes())
            }
        }
    }

    /**
     * Builds a URI from the request path and appends the request's query parameters.
     */
    private fun appendQuery(request: HttpRequest): URI {
        // Each value of a key is appended separately, so a key with values a and b adds two
        // parameters in that order.
        var uri = URI(request.path)
        for ((key, values) in request.queryParameters) {
            for (value in values) {
                uri = uri.appendQueryParam(key, value)
            }
        }
        return uri
    }

    /**
     * Duplicate call detection: logs a [DuplicatedCallException] when the same request
     * is repeated within 2 seconds, keeping the earlier request as the last one.
     */
    private fun checkDuplicate(request: HttpRequest) {
        // One timestamp serves both the comparison and the stored time.
        val now = clock()
        if (request.name !in SAFE_METHODS) {
            val (lastReq, lastTime) = lastRequest ?: (null to null)
            // SECONDS.between truncates, so a 1.9 s gap counts as 1 and is a duplicate. Because a
            // duplicate keeps the old entry, calls at 0 s, 1.5 s and 2.5 s log only the second,
            // and the third is compared with 0 s.
            if (lastReq == request && lastTime != null && ChronoUnit.SECONDS.between(lastTime, now) < 2) {
                // The URI text is rewritten by a regex replacement before it is logged.
                AppLog.error(
                    DuplicatedCallException(
                        appendQuery(request).toString().replace(Regex(StringLookup.a(26193)), StringLookup.a(26194)),
                        lastTime,
                        now,
                    ),
                )
                return
            }
        }
        // Requests with safe names also reach this line, so they still replace lastRequest.
        lastRequest = request to now
    }

    // Null bodies and BytesParts without bytes become EmptyState, and other objects are serialized
    // to UTF-8 bytes; a failure is logged and rethrown inside the flow.
    private fun encodeBody(body: Any?, serializer: (Any) -> String): app.strings.ResponseBody =
        try {
            when (body) {
                is RequestConfig.FilePart -> FileRef(body.file)
                is RequestConfig.BytesPart ->
                    body.bytes?.let { RawBytes(it) } ?: EmptyState
                null -> EmptyState
                else -> RawBytes(serializer(body).encodeToByteArray())
            }
        } catch (e: Exception) {
            AppLog.error(e)
            throw e
        }

    private fun extractBodyName(body: Any?): String = (body as? RequestConfig)?.contentType ?: StringLookup.a(26195)

    private fun withHeaders(headers: Map<String, String>, contentType: String, isBinary: Boolean): Map<String, String> {
        val map = headers.toMutableMap()
        // This entry replaces any caller header with the same name.
        map += StringLookup.a(26196) to contentType
        if (isBinary) {
            // joinToString uses its default separator, so the parts are joined with a comma and a
            // space.
            val joined = RequestConfig.textParts().joinToString()
            map += StringLookup.a(26197) to joined
        }
        return map
    }
}

/*
 * Builds one GET and two POST requests, sends each through SharedState.repository, and turns the
 * resulting Flow of ApiResponse into a typed Flow. Each public method follows the same path: a
 * build method assembles the HttpRequest from SharedState.domain plus a path from UrlTemplates, an
 * options method picks the body parser, a default header pair is filled in, and the repository's
 * flow is wrapped in an adapter that emits the parsed body on success and throws on every other
 * response category. The repository must be set before a public method is called, because a null
 * repository throws at call time, not at collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.ClientErrorResponse
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.JsonProvider
import api.client.core.RequestOptions
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SharedState
import api.client.core.SuccessResponse
import app.model10.CardRequest
import app.model10.PaymentRequest6
import app.model10.ValueType2
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class RequestFlows4 : BaseApiClient() {

    /**
     * The query and header maps are mutable because fetchUnitFlow adds header entries to this same
     * map after the request is built.
     */
    private fun buildGetRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headerParams = mutableMapOf<String, String>()
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.domain + UrlTemplates.base,
            headers = headerParams,
            queryParameters = queryParams,
            name = StringLookup.lookup(55630),
            serializer = UnitJsonEncoder,
        )
    }

    private fun buildGetOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = ResponseDecoder,
        )
    }

    /**
     * The header map starts empty, so both checks pass on every call, and both headers get the
     * same looked-up value; the checks only overwrite a missing or empty entry. The elvis throw
     * runs as soon as this method is called, before any collector exists, so a caller of unitFlow
     * sees IllegalStateException directly rather than through the flow.
     */
    private fun fetchUnitFlow(): Flow<ApiResponse> {
        val request = buildGetRequest()
        val options = buildGetOptions()
        if (request.headers[StringLookup.lookup(55631)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55631)] = StringLookup.lookup(55632)
        }
        if (request.headers[StringLookup.lookup(55633)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55633)] = StringLookup.lookup(55632)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(55634))
    }

    /**
     * The path is the domain followed by the filled POST template, so both arguments end up in the
     * URL; the query map stays empty.
     */
    private fun buildPostRequest(paramType: ValueType2, paramId: String): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headerParams = mutableMapOf<String, String>()
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.domain + UrlTemplates.buildPostPath(paramType, paramId),
            headers = headerParams,
            queryParameters = queryParams,
            name = StringLookup.lookup(55635),
            serializer = PostUnitEncoder,
        )
    }

    private fun buildPostOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = UnitBodyDecoder,
        )
    }

    /**
     * Follows the same steps as fetchUnitFlow with its own header names and value, and throws
     * IllegalStateException eagerly when no repository is set.
     */
    private fun postUnitFlow(paramType: ValueType2, paramId: String): Flow<ApiResponse> {
        val request = buildPostRequest(paramType, paramId)
        val options = buildPostOptions()
        if (request.headers[StringLookup.lookup(55636)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55636)] = StringLookup.lookup(55637)
        }
        if (request.headers[StringLookup.lookup(55638)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55638)] = StringLookup.lookup(55637)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(55639))
    }

    private fun buildTypedPostRequest(paramType: ValueType2, paramId: String): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headerParams = mutableMapOf<String, String>()
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.domain + UrlTemplates.buildTypedPostPath(paramType, paramId),
            headers = headerParams,
            queryParameters = queryParams,
            name = StringLookup.lookup(55640),
            serializer = UnitBodyEncoder,
        )
    }

    private fun buildTypedPostOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = TypedResponseDecoder,
        )
    }

    /**
     * Same steps again for the typed POST; only the path template, the parser and the looked-up
     * strings differ.
     */
    private fun postTypedFlow(paramType: ValueType2, paramId: String): Flow<ApiResponse> {
        val request = buildTypedPostRequest(paramType, paramId)
        val options = buildTypedPostOptions()
        if (request.headers[StringLookup.lookup(55641)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55641)] = StringLookup.lookup(55642)
        }
        if (request.headers[StringLookup.lookup(55643)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55643)] = StringLookup.lookup(55642)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(55644))
    }

    /**
     * Wraps the repository flow in BodyFlow, and flowOn moves the upstream query and the response
     * mapping onto Dispatchers.IO while the caller's collector keeps its own context. The element
     * type is nullable because BodyFlow lets a null success body through.
     */
    fun unitFlow(): Flow<CardRequest?> =
        fetchUnitFlow()
            .let { BodyFlow(it) }
            .flowOn(Dispatchers.IO)

    /**
     * Emits one Unit for each non-error response and discards any body, so collecting this flow
     * only tells the caller the call went through.
     */
    fun postUnit(paramType: ValueType2, paramId: String): Flow<Unit> =
        postUnitFlow(paramType, paramId)
            .let { ErrorCheckedFlow(it) }
            .flowOn(Dispatchers.IO)

    /**
     * Unlike unitFlow, the element type is non-null, so TypedBodyFlow fails on a success response
     * with no body.
     */
    fun postTyped(paramType: ValueType2, paramId: String): Flow<PaymentRequest6> =
        postTypedFlow(paramType, paramId)
            .let { TypedBodyFlow(it) }
            .flowOn(Dispatchers.IO)

    /**
     * Holds the path templates that are appended to SharedState.domain; the templates and their
     * placeholder tokens all come from StringLookup.
     */
    object UrlTemplates {
        private val BASE_PATH = StringLookup.lookup(44366)
        val base: String
            get() = BASE_PATH
        // String.replace substitutes every occurrence of each placeholder, first with
        // paramType.toString() and then with paramId. For example, a type whose toString is "A"
        // and an id "42" give the template with "A" and "42" in place of its two tokens. The id is
        // inserted exactly as given, with no escaping.
        fun buildPostPath(paramType: ValueType2, paramId: String): String =
            StringLookup.lookup(44369)
                .replace(StringLookup.lookup(44370), paramType.toString())
                .replace(StringLookup.lookup(44371), paramId)
        // Same substitution as buildPostPath, applied to a separate template with its own
        // placeholder tokens.
        fun buildTypedPostPath(paramType: ValueType2, paramId: String): String =
            StringLookup.lookup(44374)
                .replace(StringLookup.lookup(44375), paramType.toString())
                .replace(StringLookup.lookup(44376), paramId)
        private val DEFAULT_PATH = StringLookup.lookup(44365)
    }

    /**
     * Parses a success body with the shared JsonProvider.json and CardRequest's generated
     * serializer; a body that is not valid JSON for that type makes decodeFromString throw, and
     * the exception reaches the flow's collector.
     */
    private object ResponseDecoder : (String) -> CardRequest {
        override fun invoke(body: String): CardRequest =
            JsonProvider.json.decodeFromString(CardRequest.serializer(), body)
    }

    /**
     * Serializes Unit with the shared Json instance; it is the serializer for the first POST
     * request.
     */
    private object PostUnitEncoder : (Unit) -> String {
        override fun invoke(body: Unit): String =
            JsonProvider.json.encodeToString(body)
    }

    /**
     * Parser for the first POST's response; ErrorCheckedFlow never reads the body, so only the
     * parse step itself can fail here.
     */
    private object UnitBodyDecoder : (String) -> Unit {
        override fun invoke(body: String): Unit =
            JsonProvider.json.decodeFromString<Unit>(body)
    }

    /**
     * Parses the typed POST's success body into PaymentRequest6 with its generated serializer.
     */
    private object TypedResponseDecoder : (String) -> PaymentRequest6 {
        override fun invoke(body: String): PaymentRequest6 =
            JsonProvider.json.decodeFromString(PaymentRequest6.serializer(), body)
    }

    /**
     * Serializer for the typed POST request; it does the same thing as PostUnitEncoder.
     */
    private object UnitBodyEncoder : (Unit) -> String {
        override fun invoke(body: Unit): String =
            JsonProvider.json.encodeToString(body)
    }

    /**
     * Serializer for the GET request.
     */
    private object UnitJsonEncoder : (Unit) -> String {
        override fun invoke(body: Unit): String =
            JsonProvider.json.encodeToString(body)
    }

    /**
     * A cold flow: each collect call collects upstream again, so every collection runs a fresh
     * repository query.
     */
    private class BodyFlow(private val upstream: Flow<ApiResponse>) : Flow<CardRequest?> {
        override suspend fun collect(collector: FlowCollector<CardRequest?>) {
            upstream.collect(BodyCollector(collector))
        }
        private class BodyCollector(private val collector: FlowCollector<CardRequest?>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // The body is cast to the nullable type, so a null body is emitted as null and
                    // a body of another type fails the cast with ClassCastException.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).body as CardRequest?)
                    // Informational and redirection responses are not followed; either one ends
                    // the flow with UnsupportedOperationException.
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(16381))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(16380))
                    ResponseCategory.ClientError -> {
                        val response = value as ClientErrorResponse
                        // The message is a prefix, the status code, a separator, and the server
                        // message or a fallback when that message is null. The status code and the
                        // full response are also passed along so callers can inspect them.
                        throw ClientException(
                            StringLookup.lookup(16379) +
                                response.statusCode + StringLookup.lookup(16374) +
                                (response.message ?: StringLookup.lookup(16375)),
                            response.statusCode, value,
                        )
                    }
                    // Same message layout as the client error case, but with its own prefix and
                    // ServerException.
                    ResponseCategory.ServerError -> {
                        val response = value as ServerErrorResponse
                        throw ServerException(
                            StringLookup.lookup(16377) +
                                response.statusCode + StringLookup.lookup(16374) +
                                (response.message ?: StringLookup.lookup(16375)),
                            response.statusCode, value,
                        )
                    }
                }
            }
        }
    }

    /**
     * Same pattern as BodyFlow, but the output type is non-null PaymentRequest6.
     */
    private class TypedBodyFlow(private val upstream: Flow<ApiResponse>) : Flow<PaymentRequest6> {
        override suspend fun collect(collector: FlowCollector<PaymentRequest6>) {
            upstream.collect(TypedBodyCollector(collector))
        }
        private class TypedBodyCollector(private val collector: FlowCollector<PaymentRequest6>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // Casting to the non-null type throws when the body is null, so a success with
                    // no body ends the flow with an exception instead of emitting.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).body as PaymentRequest6)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(3666))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(3665))
                    ResponseCategory.ClientError -> {
                        val response = value as ClientErrorResponse
                        throw ClientException(
                            StringLookup.lookup(3664) +
                                response.statusCode + StringLookup.lookup(3659) +
                                (response.message ?: StringLookup.lookup(3660)),
                            response.statusCode, value,
                        )
                    }
                    ResponseCategory.ServerError -> {
                        val response = value as ServerErrorResponse
                        throw ServerException(
                            StringLookup.lookup(3662) +
                                response.statusCode + StringLookup.lookup(3659) +
                                (response.message ?: StringLookup.lookup(3660)),
                            response.statusCode, value,
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlike the other two adapters, it lists only the failing categories and sends everything
     * else to the else branch.
     */
    private class ErrorCheckedFlow(private val upstream: Flow<ApiResponse>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(ErrorCheckingCollector(collector))
        }
        private class ErrorCheckingCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // Informational and redirection responses throw UnsupportedOperationException,
                    // as in the other adapters.
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(37762))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(37761))
                    ResponseCategory.ClientError -> {
                        val response = value as ClientErrorResponse
                        // The client error message uses the same prefix, status, separator and
                        // fallback layout, built from this adapter's own looked-up strings.
                        throw ClientException(
                            StringLookup.lookup(37760) +
                                response.statusCode + StringLookup.lookup(37755) +
                                (response.message ?: StringLookup.lookup(37756)),
                            response.statusCode, value,
                        )
                    }
                    // Server errors throw ServerException with the same message layout.
                    ResponseCategory.ServerError -> {
                        val response = value as ServerErrorResponse
                        throw ServerException(
                            StringLookup.lookup(37758) +
                                response.statusCode + StringLookup.lookup(37755) +
                                (response.message ?: StringLookup.lookup(37756)),
                            response.statusCode, value,
                        )
                    }
                    else -> collector.emit(Unit)
                }
            }
        }
    }
}

/*
 * Wraps five HTTP endpoints as Kotlin Flows. Each public method builds an HttpRequest from
 * SharedState.serviceUrl, an ApiPaths segment and a JSON body encoder. It pairs that request with
 * RequestOptions that name a JSON decoder, fills two default headers and passes both to
 * SharedState.repository.query. The Flow<ApiResponse> that comes back is wrapped in a per-endpoint
 * mapping flow, which emits the decoded body on Success and throws on every other category, and
 * the result is moved to Dispatchers.IO. Every encoder and decoder shares
 * JsonProvider.getInstance(), and SharedState.repository must be set before any public method is
 * called.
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
import app.model10.AttestationRequest
import app.model10.AuthToken
import app.model10.CardToken
import app.model10.ChallengeToken
import app.model10.Credentials2
import app.model10.LoginRequest
import app.model10.ProfileRequest
import app.model10.PushRegistration
import app.model10.Token3
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer

/**
 * Holds no per-call state of its own. Each call builds a fresh HttpRequest and RequestOptions and
 * reads SharedState when it is called.
 */
class FlowApiClient : BaseApiClient() {

    /**
     * Path segments are resolved through StringLookup when the object is first accessed. Each is
     * joined to SharedState.serviceUrl by plain concatenation, so any separator has to be part of
     * one of the two strings. The names do not follow the endpoints: prefix serves the GET,
     * versionPath the LoginRequest POST, resourcePath the attestation POST, itemPath the
     * credentials POST and suffixPath the profile POST.
     */
    private object ApiPaths {

        val prefix = StringLookup.get(29979)

        val versionPath = StringLookup.get(29980)

        val resourcePath = StringLookup.get(29981)

        val itemPath = StringLookup.get(29982)

        val suffixPath = StringLookup.get(29983)

    }

    /**
     * Sends param as the only value of one query parameter. The response text is decoded to
     * ChallengeToken by ResultJsonDecoder, and that is the type ResponseMappingFlow casts the
     * success body to.
     */
    fun fetchByString(param: String): Flow<ChallengeToken> {
        // flowOn shifts upstream collection, including the repository flow and the category
        // mapping, onto Dispatchers.IO. The downstream collector keeps the caller's context.
        return ResponseMappingFlow(executeGet(param))
            .flowOn(Dispatchers.IO)
    }

    /**
     * POSTs the LoginRequest to versionPath. BodyJsonDecoder yields PushRegistration, which
     * matches the cast in ResultMappingFlow.
     */
    fun submitBody(request: LoginRequest): Flow<PushRegistration> {
        return ResultMappingFlow(executePost(request))
            .flowOn(Dispatchers.IO)
    }

    /**
     * POSTs Credentials2 to itemPath. ListJsonDecoder yields AuthToken, which matches the cast in
     * ListMappingFlow.
     */
    fun submitCredentials(request: Credentials2): Flow<AuthToken> {
        return ListMappingFlow(executePostForCredentials(request))
            .flowOn(Dispatchers.IO)
    }

    /**
     * Posts to ApiPaths.suffixPath. The decoder must yield CardToken to match
     * BrisaBexCollector's cast.
     */
    fun submitProfile(request: ProfileRequest): Flow<CardToken> {
        val flow = BrisaBexFlow(executePostForProfile(request))
            .flowOn(Dispatchers.IO)
        return flow
    }

    /**
     * POSTs the AttestationRequest to resourcePath. ItemJsonDecoder yields Token3, which matches
     * the cast in ItemMappingFlow.
     */
    fun submitAttestation(request: AttestationRequest): Flow<Token3> {
        val flow = ItemMappingFlow(executePostForAttestation(request))
            .flowOn(Dispatchers.IO)
        return flow
    }

    /**
     * Runs eagerly inside fetchByString, before the wrapper flow exists, so any exception here
     * reaches the caller of the public method rather than a collector.
     */
    private fun executeGet(param: String): Flow<ApiResponse> {
        val httpRequest = buildGetRequest(param)
        val options = buildGetOptions()
        // Both header entries fall back to the same default value when unset or empty
        if (httpRequest.headers[StringLookup.get(55776)].isNullOrEmpty()) {
            httpRequest.headers[StringLookup.get(55776)] = StringLookup.get(55777)
        }
        if (httpRequest.headers[StringLookup.get(55778)].isNullOrEmpty()) {
            httpRequest.headers[StringLookup.get(55778)] = StringLookup.get(55777)
        }
        // The repository is read once per call. If it is null, IllegalStateException is thrown at
        // this point and no flow is returned.
        val flow =
            SharedState.repository?.query(httpRequest, options)
                ?: throw IllegalStateException(StringLookup.get(55779))
        return flow
    }

    /**
     * Same steps as executeGet, with its own two header keys. isNullOrEmpty treats a missing key
     * and an empty value alike, so either case gets the shared default, while a non-empty value is
     * left as it is.
     */
    private fun executePost(request: LoginRequest): Flow<ApiResponse> {
        val httpRequest = buildPostRequest(request)
        val options = createPostConfig()
        if (httpRequest.headers[StringLookup.get(55781)].isNullOrEmpty()) {
            httpRequest.headers[StringLookup.get(55781)] = StringLookup.get(55782)
        }
        if (httpRequest.headers[StringLookup.get(55783)].isNullOrEmpty()) {
            httpRequest.headers[StringLookup.get(55783)] = StringLookup.get(55782)
        }
        // A null SharedState.repository ends this call with IllegalStateException, using this
        // endpoint's own message key.
        val flow =
            SharedState.repository?.query(httpRequest, options)
                ?: throw IllegalStateException(StringLookup.get(55784))
        return flow
    }

    /**
     * Same header defaulting and repository step as the other execute methods, for the credentials
     * endpoint. Both header keys fall back to one shared default value.
     */
    private fun executePostForCredentials(request: Credentials2): Flow<ApiResponse> {
        val httpRequest = buildPostRequestForCredentials(request)
        val options = createPostConfigForCredentials()
        if (httpRequest.headers[StringLookup.get(55791)].isNullOrEmpty()) {
            httpRequest.headers[StringLookup.get(55791)] = StringLookup.get(55792)
        }
        if (httpRequest.headers[StringLookup.get(55793)].isNullOrEmpty()) {
            httpRequest.headers[StringLookup.get(55793)] = StringLookup.get(55792)
        }
        val flow =
            SharedState.repository?.query(httpRequest, options)
                ?: throw IllegalStateException(StringLookup.get(55794))
        return flow
    }

    /**
     * Same header defaulting and repository step for the profile endpoint. The decoder chosen in
     * createPostConfigForProfile has to agree with BrisaBexFlow's CardToken cast.
     */
    private fun executePostForProfile(request: ProfileRequest): Flow<ApiResponse> {
        val httpRequest = buildPostRequestForProfile(request)
        val options = createPostConfigForProfile()
        if (httpRequest.headers[StringLookup.get(55796)].isNullOrEmpty()) {
            httpRequest.headers[StringLookup.get(55796)] = StringLookup.get(55797)
        }
        if (httpRequest.headers[StringLookup.get(55798)].isNullOrEmpty()) {
            httpRequest.headers[StringLookup.get(55798)] = StringLookup.get(55797)
        }
        val flow =
            SharedState.repository?.query(httpRequest, options)
                ?: throw IllegalStateException(StringLookup.get(55799))
        return flow
    }

    /**
     * Same header defaulting and repository step for the attestation endpoint. The two headers
     * share one default value.
     */
    private fun executePostForAttestation(request: AttestationRequest): Flow<ApiResponse> {
        val httpRequest = buildPostRequestForAttestation(request)
        val options = createPostConfigForAttestation()
        if (httpRequest.headers[StringLookup.get(55786)].isNullOrEmpty()
        ) {
            httpRequest.headers[StringLookup.get(55786)] = StringLookup.get(55787)
        }
        if (httpRequest.headers[StringLookup.get(55788)].isNullOrEmpty()
        ) {
            httpRequest.headers[StringLookup.get(55788)] = StringLookup.get(55787)
        }
        val flow = SharedState.repository?.query(httpRequest, options)
            ?: throw IllegalStateException(StringLookup.get(55789))
        return flow
    }

    /**
     * Builds the only GET request. The query map holds a single key whose value is a one-element
     * list. Calling toString on a String returns the same text, so the list holds param unchanged.
     */
    private fun buildGetRequest(param: String): HttpRequest {
        val request = HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.serviceUrl + ApiPaths.prefix,
            headers = mutableMapOf(),
            queryParameters = run {
                val params = mutableMapOf<String, Any?>()
                val paramValues = listOf(param.toString())
                params[StringLookup.get(55774)] = paramValues
                params
            },
            name = StringLookup.get(55775),
            body = null,
            serializer = UnitJsonEncoder::encodeUnit
        )
        return request
    }

    /**
     * The local val request shadows the parameter. Inside its own initializer the local is not yet
     * in scope, so body = request refers to the LoginRequest parameter.
     */
    private fun buildPostRequest(request: LoginRequest): HttpRequest {
        val request = HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.serviceUrl + ApiPaths.versionPath,
            headers = mutableMapOf(),
            queryParameters = run {
                val params = mutableMapOf<String, Any?>()
                params
            },
            name = StringLookup.get(55780),
            body = request,
            serializer = BodyJsonEncoder::encodeBody
        )
        return request
    }

    /**
     * Same shape as buildPostRequest, posting Credentials2 to itemPath with ListJsonEncoder. The
     * local name again shadows the parameter, which is what body receives.
     */
    private fun buildPostRequestForCredentials(request: Credentials2): HttpRequest {
        val request = HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.serviceUrl + ApiPaths.itemPath,
            headers = mutableMapOf(),
            queryParameters = run {
                val params = mutableMapOf<String, Any?>()
                params
            },
            name = StringLookup.get(55790),
            body = request,
            serializer = ListJsonEncoder::encodeCredentials
        )
        return request
    }

    /**
     * Same shape as buildPostRequest, posting ProfileRequest to suffixPath with ProfileJsonEncoder
     * and an empty query map.
     */
    private fun buildPostRequestForProfile(request: ProfileRequest): HttpRequest {
        val request = HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.serviceUrl + ApiPaths.suffixPath,
            headers = mutableMapOf(),
            queryParameters = run {
                val params = mutableMapOf<String, Any?>()
                params
            },
            name = StringLookup.get(55795),
            body = request,
            serializer = ProfileJsonEncoder::encodeProfile
        )
        return request
    }

    /**
     * Same shape as buildPostRequest, posting AttestationRequest to resourcePath with
     * ItemJsonEncoder and an empty query map.
     */
    private fun buildPostRequestForAttestation(request: AttestationRequest): HttpRequest {
        val request = HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.serviceUrl + ApiPaths.resourcePath,
            headers = mutableMapOf(),
            queryParameters = run {
                val params = mutableMapOf<String, Any?>()
                params
            },
            name = StringLookup.get(55785),
            body = request,
            serializer = ItemJsonEncoder::encodeAttestation
        )
        return request
    }

    /**
     * isBinary is false and the parser is ResultJsonDecoder.decodeResult. Its ChallengeToken
     * result is what ResponseMappingFlow casts.
     */
    private fun buildGetOptions(): RequestOptions {
        val config = RequestOptions(
            isBinary = false, responseParser = FlowApiClient.ResultJsonDecoder::decodeResult
        )
        return config
    }

    /**
     * Pairs the LoginRequest endpoint with BodyJsonDecoder, whose PushRegistration result
     * ResultMappingFlow casts.
     */
    private fun createPostConfig(): RequestOptions {
        val config = RequestOptions(
            isBinary = false, responseParser = BodyJsonDecoder::decodeBody
        )
        return config
    }

    /**
     * Pairs the credentials endpoint with ListJsonDecoder. If this parser changes, the AuthToken
     * cast in ListMappingCollector has to change with it.
     */
    private fun createPostConfigForCredentials(): RequestOptions {
        val config = RequestOptions(
            isBinary = false, responseParser = ListJsonDecoder::decodeAuthToken
        )
        return config
    }

    /**
     * Pairs the profile endpoint with ProfileJsonDecoder, which yields the CardToken that
     * BrisaBexCollector expects.
     */
    private fun createPostConfigForProfile(): RequestOptions {
        val config = RequestOptions(
            isBinary = false, responseParser = ProfileJsonDecoder::decodeCardToken
        )
        return config
    }

    /**
     * Pairs the attestation endpoint with ItemJsonDecoder, whose Token3 result
     * ItemMappingCollector casts.
     */
    private fun createPostConfigForAttestation(): RequestOptions {
        val config = RequestOptions(
            isBinary = false, responseParser = ItemJsonDecoder::decodeToken
        )
        return config
    }

    /**
     * decodeFromString throws a SerializationException on malformed JSON or on a missing required
     * field. That exception surfaces wherever the repository invokes the parser.
     */
    object ResultJsonDecoder {
        fun decodeResult(s: String): ChallengeToken {
            val json = JsonProvider.getInstance()

            return json.decodeFromString<ChallengeToken>(s)
        }
    }

    /**
     * encodeToString picks the serializer from the static type ProfileRequest, so that type has to
     * be serializable.
     */
    object ProfileJsonEncoder {
        fun encodeProfile(body: ProfileRequest): String {
            val json = JsonProvider.getInstance()

            return json.encodeToString(body)
        }
    }

    /**
     * Fetches the shared Json instance on every call and decodes the whole response text as one
     * CardToken.
     */
    object ProfileJsonDecoder {
        fun decodeCardToken(s: String): CardToken {
            val json = JsonProvider.getInstance()

            return json.decodeFromString<CardToken>(s)
        }
    }

    /**
     * Serializes the AttestationRequest body with the serializer resolved from its static type.
     */
    object ItemJsonEncoder {
        fun encodeAttestation(body: AttestationRequest): String {
            val json = JsonProvider.getInstance()

            return json.encodeToString(body)
        }
    }

    /**
     * Decodes the attestation response as Token3. Any decoding failure is thrown from inside the
     * repository's parsing step.
     */
    object ItemJsonDecoder {
        fun decodeToken(s: String): Token3 {
            val json = JsonProvider.getInstance()

            return json.decodeFromString<Token3>(s)
        }
    }

    /**
     * Serializes the LoginRequest body through the shared Json instance.
     */
    object BodyJsonEncoder {
        fun encodeBody(body: LoginRequest): String {
            val json = JsonProvider.getInstance()

            return json.encodeToString(body)
        }
    }

    /**
     * Decodes the LoginRequest endpoint's response text as one PushRegistration.
     */
    object BodyJsonDecoder {
        fun decodeBody(s: String): PushRegistration {
            val json = JsonProvider.getInstance()

            return json.decodeFromString<PushRegistration>(s)
        }
    }

    /**
     * Serializes the Credentials2 body through the shared Json instance.
     */
    object ListJsonEncoder {
        fun encodeCredentials(body: Credentials2): String {
            val json = JsonProvider.getInstance()

            return json.encodeToString(body)
        }
    }

    /**
     * Decodes the credentials endpoint's response text as one AuthToken.
     */
    object ListJsonDecoder {
        fun decodeAuthToken(s: String): AuthToken {
            val json = JsonProvider.getInstance()

            return json.decodeFromString<AuthToken>(s)
        }
    }

    /**
     * Used only by the GET request, whose body is null. The serializer comes from the instance's
     * serializersModule, with its type inferred as Unit from the argument.
     */
    object UnitJsonEncoder {
        fun encodeUnit(unit: Unit): String {
            val json = JsonProvider.getInstance()

            return json.encodeToString((json.serializersModule).serializer(), unit)
        }
    }

    // Passes on the body of successful responses; every other category ends in an exception
    class BrisaBexFlow(private val flow: Flow<ApiResponse>) : Flow<CardToken> {

        /**
         * Each collect call collects the upstream once through a new BrisaBexCollector. Nothing is
         * cached between collections.
         */
        override suspend fun collect(collector: FlowCollector<CardToken>) {
            flow.collect(BrisaBexCollector(collector))
        }

        private class BrisaBexCollector(private val collector: FlowCollector<CardToken>): FlowCollector<ApiResponse> {

            /**
             * A Success response is forwarded to the downstream collector. Every other category
             * throws, which ends the collection and propagates to whoever collects the flow.
             */
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> {
                        // Both casts throw ClassCastException if the category and the runtime
                        // class disagree. The body cast also fails on a null body, because
                        // CardToken is non-null.
                        val successResponse = value as SuccessResponse
                        val body = successResponse.body as CardToken
                        collector.emit(body)
                    }
                    ResponseCategory.Informational -> {
                        // Informational and Redirection responses are not followed. Each throws
                        // UnsupportedOperationException with its own message key.
                        throw UnsupportedOperationException(StringLookup.get(37505))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.get(37504))
                    }
                    ResponseCategory.ClientError -> {
                        // The message is a lookup prefix, the status code, a lookup separator,
                        // then the server message or a lookup fallback. With status 404 and a null
                        // message it reads prefix, "404", separator, fallback. The code and the
                        // whole response are also passed to the exception.
                        val errorResponse = value as ClientErrorResponse
                        throw ClientException(
                            StringLookup.get(37503) + errorResponse.statusCode + StringLookup.get(37498) + (errorResponse.message ?: StringLookup.get(
                                    37499)), errorResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        // Built the same way as the client error, with its own prefix key and the
                        // same separator and fallback keys.
                        val serverErrorResponse = value as ServerErrorResponse
                        throw ServerException(
                            StringLookup.get(37501) + serverErrorResponse.statusCode + StringLookup.get(37498) + (serverErrorResponse.message ?: StringLookup.get(
                                    37499)), serverErrorResponse.statusCode, value)
                    }
                }
            }
        }
    }

    /**
     * Same category mapping as BrisaBexFlow, emitting Token3 and using its own message keys.
     */
    class ItemMappingFlow(private val flow: Flow<ApiResponse>) : Flow<Token3> {

        /**
         * Creates a new ItemMappingCollector for each collection of the upstream flow.
         */
        override suspend fun collect(collector: FlowCollector<Token3>) {
            flow.collect(ItemMappingCollector(collector))
        }

        private class ItemMappingCollector(private val collector: FlowCollector<Token3>): FlowCollector<ApiResponse> {

            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> {
                        val successResponse = value as SuccessResponse
                        // This cast succeeds only because ItemJsonDecoder produces Token3. A null
                        // body or another type throws here.
                        val body = successResponse.body as Token3
                        collector.emit(body)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.get(52108))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.get(52107))
                    }
                    ResponseCategory.ClientError -> {
                        val errorResponse = value as ClientErrorResponse
                        // Message layout: prefix key, status code, separator key, then the server
                        // message or the fallback key.
                        throw ClientException(
                            StringLookup.get(52106) + errorResponse.statusCode + StringLookup.get(52101) + (errorResponse.message ?: StringLookup.get(
                                    52102)), errorResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val serverErrorResponse = value as ServerErrorResponse
                        throw ServerException(
                            StringLookup.get(52104) + serverErrorResponse.statusCode + StringLookup.get(52101) + (serverErrorResponse.message ?: StringLookup.get(
                                    52102)), serverErrorResponse.statusCode, value)
                    }
                }
            }
        }
    }

    /**
     * Same category mapping as BrisaBexFlow, emitting PushRegistration and using its own
     * message keys.
     */
    class ResultMappingFlow(private val flow: Flow<ApiResponse>) : Flow<PushRegistration> {

        /**
         * Delegates each upstream collection to a fresh ResultMappingCollector.
         */
        override suspend fun collect(collector: FlowCollector<PushRegistration>) {
            flow.collect(ResultMappingCollector(collector))
        }

        private class ResultMappingCollector(private val collector: FlowCollector<PushRegistration>): FlowCollector<ApiResponse> {

            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> {
                        val successResponse = value as SuccessResponse
                        // Relies on BodyJsonDecoder returning PushRegistration. A mismatch throws
                        // ClassCastException inside the flow.
                        val body = successResponse.body as PushRegistration
                        collector.emit(body)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.get(39104))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.get(39103))
                    }
                    ResponseCategory.ClientError -> {
                        val errorResponse = value as ClientErrorResponse
                        // The status code and the original response travel with the exception, so
                        // callers can branch on them without parsing the text.
                        throw ClientException(
                            StringLookup.get(39102) + errorResponse.statusCode + StringLookup.get(39097) + (errorResponse.message ?: StringLookup.get(
                                    39098)), errorResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val serverErrorResponse = value as ServerErrorResponse
                        throw ServerException(
                            StringLookup.get(39100) + serverErrorResponse.statusCode + StringLookup.get(39097) + (serverErrorResponse.message ?: StringLookup.get(
                                    39098)), serverErrorResponse.statusCode, value)
                    }
                }
            }
        }
    }

    /**
     * Same category mapping as BrisaBexFlow, emitting AuthToken and using its own message
     * keys.
     */
    class ListMappingFlow(private val flow: Flow<ApiResponse>) : Flow<AuthToken> {

        /**
         * Delegates each upstream collection to a fresh ListMappingCollector.
         */
        override suspend fun collect(collector: FlowCollector<AuthToken>) {
            flow.collect(ListMappingCollector(collector))
        }

        private class ListMappingCollector(private val collector: FlowCollector<AuthToken>): FlowCollector<ApiResponse> {

            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> {
                        val successResponse = value as SuccessResponse
                        // Relies on ListJsonDecoder returning AuthToken. Anything else fails the
                        // cast during collection.
                        val body = successResponse.body as AuthToken
                        collector.emit(body)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.get(18270))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.get(18269))
                    }
                    ResponseCategory.ClientError -> {
                        val errorResponse = value as ClientErrorResponse
                        // Concatenates prefix, status code, separator and either the server
                        // message or the fallback text.
                        throw ClientException(
                            StringLookup.get(18268) + errorResponse.statusCode + StringLookup.get(18263) + (errorResponse.message ?: StringLookup.get(
                                    18264)), errorResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val serverErrorResponse = value as ServerErrorResponse
                        throw ServerException(
                            StringLookup.get(18266) + serverErrorResponse.statusCode + StringLookup.get(18263) + (serverErrorResponse.message ?: StringLookup.get(
                                    18264)), serverErrorResponse.statusCode, value)
                    }
                }
            }
        }
    }

    /**
     * Same category mapping as BrisaBexFlow, emitting ChallengeToken and using its own
     * message keys.
     */
    class ResponseMappingFlow(private val flow: Flow<ApiResponse>) : Flow<ChallengeToken> {

        /**
         * Delegates each upstream collection to a fresh ResponseMappingCollector.
         */
        override suspend fun collect(collector: FlowCollector<ChallengeToken>) {
            flow.collect(ResponseMappingCollector(collector))
        }

        private class ResponseMappingCollector(private val collector: FlowCollector<ChallengeToken>): FlowCollector<ApiResponse> {

            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> {
                        val successResponse = value as SuccessResponse
                        // Relies on ResultJsonDecoder returning ChallengeToken for the GET
                        // endpoint.
                        val body = successResponse.body as ChallengeToken
                        collector.emit(body)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.get(19251))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.get(19250))
                    }
                    ResponseCategory.ClientError -> {
                        val errorResponse = value as ClientErrorResponse
                        // Uses the same message layout as the other collectors, with this flow's
                        // prefix, separator and fallback keys.
                        throw ClientException(
                            StringLookup.get(19249) + errorResponse.statusCode + StringLookup.get(19244) + (errorResponse.message ?: StringLookup.get(
                                    19245)), errorResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val serverErrorResponse = value as ServerErrorResponse
                        // Server errors carry a separate prefix key but share the separator and
                        // fallback keys with the client error branch above.
                        throw ServerException(
                            StringLookup.get(19247) + serverErrorResponse.statusCode + StringLookup.get(19244) + (serverErrorResponse.message ?: StringLookup.get(
                                    19245)), serverErrorResponse.statusCode, value)
                    }
                }
            }
        }
    }
}

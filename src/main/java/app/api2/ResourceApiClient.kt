/*
 * Sends HTTP requests for an item's sub-resources and for a few account-level reads, and turns
 * each reply into a Kotlin Flow. Each operation follows the same path: a private builder fills a
 * path template from ApiPaths, prefixes SharedState.key and packs the method, header and query
 * maps, body and encoder into an HttpRequest. A sender then adds two default headers and passes
 * the request with its RequestOptions to SharedState.repository.query. The public method maps that
 * Flow so that only Success responses reach the collector, and runs the upstream work on
 * Dispatchers.IO. SharedState supplies both the URL prefix and the repository, so it must be set
 * before any operation is called.
 */
package app.api2

import api.client.core.BaseApiClient
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.JsonProvider
import api.client.core.RequestOptions
import api.client.core.Response
import api.client.core.ResponseType
import api.client.core.SharedState
import app.model10.DateRangedAmount
import app.model10.ReasonHolder
import app.model10.SessionCredentials
import app.model10.TypeHolder
import app.model10.TypeWrapper
import app.model10.TypedDate
import app.model10.UseCase2
import app.strings.StringLookup
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

/**
 * Declares no fields of its own. Every request reads SharedState when it is built, so a change
 * there affects later calls and not requests already built.
 */
class ResourceApiClient : BaseApiClient() {

    // Fixed paths and path templates; the builders substitute their arguments into a template.
    object ApiPaths {
        /**
         * These fixed paths are looked up once, when ApiPaths is first used, and then kept. The
         * templates used by the build functions below are looked up again on every call.
         */
        private val DETAILS_MODEL_PATH = StringLookup.resolve(44423)
        private val SPARE_PATH = StringLookup.resolve(44424)
        private val DETAILS_PROVIDER_PATH = StringLookup.resolve(44425)
        private val SUMMARY_PATH = StringLookup.resolve(44426)
        private val SESSION_CREDENTIALS_LIST_PATH = StringLookup.resolve(44427)

        /**
         * These return the cached values with no substitution. The GET operations that take no
         * arguments use them as they are.
         */
        fun detailsModelPath(): String = DETAILS_MODEL_PATH
        fun detailsProviderPath(): String = DETAILS_PROVIDER_PATH
        fun summaryPath(): String = SUMMARY_PATH
        fun sessionCredentialsListPath(): String = SESSION_CREDENTIALS_LIST_PATH

        /**
         * Makes two substitutions in order: the id placeholder first, then the use-case
         * placeholder on the result. The use case contributes whatever its toString returns.
         * String.replace swaps every occurrence, so a placeholder that appears twice in the
         * template is filled twice.
         */
        fun buildUseCasePath(itemId: UUID, useCase: UseCase2): String {
            val idStr = itemId.toString()
            val base = StringLookup.resolve(44430).replace(StringLookup.resolve(44431), idStr)
            val typeStr = useCase.toString()
            return base.replace(StringLookup.resolve(44432), typeStr)
        }

        /**
         * Each single-id builder works the same way: resolve its template, then replace every
         * occurrence of its placeholder with the 36-character UUID text, for example
         * "123e4567-e89b-12d3-a456-426614174000". A template that lacks the placeholder comes back
         * unchanged.
         */
        fun buildByIdPath(itemId: UUID): String {
            val idStr = itemId.toString()
            return StringLookup.resolve(44434).replace(StringLookup.resolve(44435), idStr)
        }

        /**
         * Same pattern as buildByIdPath, with its own template and placeholder. In this class it
         * is used only by the TypeWrapper POST.
         */
        fun buildTypeWrapperPath(itemId: UUID): String {
            val idStr = itemId.toString()
            return StringLookup.resolve(44437).replace(StringLookup.resolve(44438), idStr)
        }

        /**
         * Same single-id pattern, used only by the TypedDate POST.
         */
        fun buildTypedDatePath(itemId: UUID): String {
            val idStr = itemId.toString()
            return StringLookup.resolve(44440).replace(StringLookup.resolve(44441), idStr)
        }

        /**
         * Same single-id pattern, used only by the DateRangedAmount POST.
         */
        fun buildDateRangedAmountPath(itemId: UUID): String {
            val idStr = itemId.toString()
            return StringLookup.resolve(44443).replace(StringLookup.resolve(44444), idStr)
        }

        /**
         * Same single-id pattern, used only by the ReasonHolder POST.
         */
        fun buildReasonHolderPath(itemId: UUID): String {
            val idStr = itemId.toString()
            return StringLookup.resolve(44446).replace(StringLookup.resolve(44447), idStr)
        }

        /**
         * Same single-id pattern, used only by the SessionCredentials POST.
         */
        fun buildSessionCredentialsPath(itemId: UUID): String {
            val idStr = itemId.toString()
            return StringLookup.resolve(44449).replace(StringLookup.resolve(44450), idStr)
        }

        /**
         * Same single-id pattern, used only by the TypeHolder PUT.
         */
        fun buildTypeHolderPath(itemId: UUID): String {
            val idStr = itemId.toString()
            return StringLookup.resolve(44452).replace(StringLookup.resolve(44453), idStr)
        }
    }


    /**
     * sendTypeWrapperPost runs as soon as this method is called, not when the Flow is collected. A
     * missing repository therefore throws IllegalStateException to the caller directly. flowOn
     * moves the query and this map onto Dispatchers.IO, while the collector keeps its own context.
     */
    fun postTypeWrapper(itemId: UUID, payload: TypeWrapper): Flow<Unit> =
            sendTypeWrapperPost(itemId, payload)
                    .map { response ->
                        when (response.responseType) {
                            // The body is dropped, so the caller learns only that the request
                            // succeeded.
                            ResponseType.Success -> Unit
                            // The when is used as an expression, so it must cover every
                            // ResponseType constant. Adding a constant to ResponseType stops this
                            // from compiling until it is handled here. Any of these four ends the
                            // Flow with IllegalStateException whose message is the constant's
                            // name, for example "ClientError".
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * Creates new, empty header and query maps for each request, so the defaults the sender writes
     * into them never carry over to another call.
     */
    private fun buildTypeWrapperPostRequest(itemId: UUID, body: TypeWrapper): HttpRequest {
        val path = ApiPaths.buildTypeWrapperPath(itemId)
        val method = HttpMethod.POST
        val params = LinkedHashMap<String, String>()
        // Plain string concatenation with no separator added between the prefix and the path.
        val fullUrl = SharedState.key + path
        val headers = LinkedHashMap<String, String>()
        return HttpRequest(
            method,
            fullUrl,
            headers,
            params,
            StringLookup.resolve(53162),
            body,
            TypeWrapperEncoder::encodeTypeWrapper
        )
    }

    /**
     * The identity parser leaves the response content as the repository produced it.
     * postTypeWrapper discards it anyway.
     */
    private fun newTypeWrapperPostOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { it }
    )

    /**
     * Completes the request before handing it off. Each of the two header keys gets the same
     * looked-up value, but only when the key is absent or maps to an empty string, so a value
     * already in the map is kept. The assignment works because the map is the mutable
     * LinkedHashMap created by the builder.
     */
    private fun sendTypeWrapperPost(itemId: UUID, body: TypeWrapper): Flow<Response> {
        val request = buildTypeWrapperPostRequest(itemId, body)
        val options = newTypeWrapperPostOptions()
        if (request.headers[StringLookup.resolve(53103)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53103)] = StringLookup.resolve(53104)
        }
        if (request.headers[StringLookup.resolve(53105)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53105)] = StringLookup.resolve(53104)
        }
        // When the safe call yields null, IllegalStateException is thrown at this point, before
        // any Flow exists.
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53106))
    }

    /**
     * Unlike the other POSTs, this one passes the whole Response on success, so the caller can
     * read its body.
     */
    fun postSessionCredentials(itemId: UUID, create: SessionCredentials): Flow<Response> =
            sendSessionCredentialsPost(itemId, create)
                    .map { response ->
                        when (response.responseType) {
                            // Passed on unchanged. Its body is not decoded, because the options
                            // use the identity parser.
                            ResponseType.Success -> response
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * Follows the same header-default rule as the other senders, with its own pair of keys and
     * value.
     */
    private fun sendSessionCredentialsPost(itemId: UUID, create: SessionCredentials): Flow<Response> {
        val request = newSessionCredentialsPostRequest(itemId, create)
        val options = buildSessionCredentialsPostOptions()
        if (request.headers[StringLookup.resolve(53123)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53123)] = StringLookup.resolve(53124)
        }
        if (request.headers[StringLookup.resolve(53125)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53125)] = StringLookup.resolve(53124)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53126))
    }

    /**
     * The identity parser means the body that postSessionCredentials hands out is whatever the
     * repository produced, not a decoded SessionCredentials.
     */
    private fun buildSessionCredentialsPostOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { it }
    )

    /**
     * Same URL rule as the other builders: SharedState.key plus the path, read at build time.
     */
    private fun newSessionCredentialsPostRequest(itemId: UUID, credentials: SessionCredentials): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val queryParams = LinkedHashMap<String, String>()
        val method = HttpMethod.POST
        // Built from the SessionCredentials template. This is a different path from the
        // no-argument list path that the GET below uses.
        val path = ApiPaths.buildSessionCredentialsPath(itemId)
        val fullUrl = SharedState.key + path
        return HttpRequest(
            method,
            fullUrl,
            headers,
            queryParams,
            StringLookup.resolve(53122),
            credentials,
            SessionCredentialsJsonEncoder
        )
    }

    /**
     * Eager like the other operations: the request is built and queried when this is called. A
     * success yields Unit; any other response kind throws IllegalStateException inside the Flow.
     */
    fun postTypedDate(itemId: UUID, body: TypedDate): Flow<Unit> =
            sendTypedDatePost(itemId, body)
                    .map { response ->
                        when (response.responseType) {
                            // The reply body is discarded.
                            ResponseType.Success -> Unit
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * Identity parser; nothing in postTypedDate reads the parsed value.
     */
    private fun newTypedDatePostOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { it }
    )

    /**
     * The body is encoded through the method reference EncodeFunction::encode, which is passed
     * along with the TypedDate payload.
     */
    private fun buildTypedDatePostRequest(itemId: UUID, body: TypedDate): HttpRequest {
        val query = LinkedHashMap<String, String>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.POST
        val urlBase = ApiPaths.buildTypedDatePath(itemId)
        val fullUrl = SharedState.key + urlBase
        return HttpRequest(
            method,
            fullUrl,
            headers,
            query,
            StringLookup.resolve(53107),
            body,
            EncodeFunction::encode
        )
    }

    /**
     * Writes the two default headers before the query, because the request is handed to the
     * repository right after.
     */
    private fun sendTypedDatePost(itemId: UUID, payload: TypedDate): Flow<Response> {
        val request = buildTypedDatePostRequest(itemId, payload)
        val options = newTypedDatePostOptions()
        if (request.headers[StringLookup.resolve(53108)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53108)] = StringLookup.resolve(53109)
        }
        if (request.headers[StringLookup.resolve(53110)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53110)] = StringLookup.resolve(53109)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53111))
    }

    /**
     * Same flow as the other Unit-returning POSTs: it is sent on call, Success becomes Unit and
     * the other four kinds throw with the kind's name.
     */
    fun postDateRangedAmount(itemId: UUID, body: DateRangedAmount): Flow<Unit> =
            sendDateRangedAmountPost(itemId, body)
                    .map { response ->
                        when (response.responseType) {
                            ResponseType.Success -> Unit
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * Identity parser, since postDateRangedAmount keeps only the response kind.
     */
    private fun buildDateRangedAmountPostOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { it }
    )

    /**
     * Reads SharedState.key into a local before joining it to the path. The URL is the prefix
     * followed directly by the filled template.
     */
    private fun bindDateRangedAmountPostRequest(itemId: UUID, body: DateRangedAmount): HttpRequest {
        val method = HttpMethod.POST
        val pathValue = ApiPaths.buildDateRangedAmountPath(itemId)
        val baseUrl = SharedState.key
        val fullUrl = baseUrl + pathValue
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        return HttpRequest(
            method,
            fullUrl,
            headers,
            query,
            StringLookup.resolve(53112),
            body,
            DateRangedAmountJsonEncoder
        )
    }

    /**
     * A repository that is null at call time makes this throw IllegalStateException before a Flow
     * is returned.
     */
    private fun sendDateRangedAmountPost(itemId: UUID, body: DateRangedAmount): Flow<Response> {
        val request = bindDateRangedAmountPostRequest(itemId, body)
        val options = buildDateRangedAmountPostOptions()
        if (request.headers[StringLookup.resolve(53113)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53113)] = StringLookup.resolve(53114)
        }
        if (request.headers[StringLookup.resolve(53115)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53115)] = StringLookup.resolve(53114)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53116))
    }

    /**
     * Posts a ReasonHolder. A success yields Unit, and every non-success kind ends the Flow with
     * IllegalStateException.
     */
    fun postReasonHolder(itemId: UUID, body: ReasonHolder): Flow<Unit> =
            sendReasonHolderPost(itemId, body)
                    .map { response ->
                        when (response.responseType) {
                            ResponseType.Success -> Unit
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * Adds its two header keys only where they are missing or empty, then queries through
     * SharedState.repository.
     */
    private fun sendReasonHolderPost(itemId: UUID, body: ReasonHolder): Flow<Response> {
        val request = buildReasonHolderPostRequest(itemId, body)
        val options = newReasonHolderPostOptions()
        if (request.headers[StringLookup.resolve(53118)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53118)] = StringLookup.resolve(53119)
        }
        if (request.headers[StringLookup.resolve(53120)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53120)] = StringLookup.resolve(53119)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53121))
    }

    /**
     * Identity parser; the mapped result ignores the body.
     */
    private fun newReasonHolderPostOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { it }
    )

    /**
     * The body goes out through ReasonHolderJsonEncoder. The header and query maps start empty.
     */
    private fun buildReasonHolderPostRequest(itemId: UUID, body: ReasonHolder): HttpRequest {
        val pathTemplate = ApiPaths.buildReasonHolderPath(itemId)
        val method = HttpMethod.POST
        val headers = LinkedHashMap<String, String>()
        val queryParams = LinkedHashMap<String, String>()
        val fullUrl = SharedState.key + pathTemplate
        return HttpRequest(
            method,
            fullUrl,
            headers,
            queryParams,
            StringLookup.resolve(53117),
            body,
            ReasonHolderJsonEncoder
        )
    }

    /**
     * The only PUT in this class. Its result handling is the same as the POSTs': Unit on success,
     * IllegalStateException otherwise.
     */
    fun putTypeHolder(itemId: UUID, body: TypeHolder): Flow<Unit> =
            sendTypeHolderPut(itemId, body)
                    .map { response ->
                        when (response.responseType) {
                            ResponseType.Success -> Unit
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * The header defaults must be in place before query is called, because the repository receives
     * this request object as it is at that moment.
     */
    private fun sendTypeHolderPut(itemId: UUID, payload: TypeHolder): Flow<Response> {
        val request = buildTypeHolderPutRequest(itemId, payload)
        val options = newTypeHolderPutOptions()

        if (request.headers[StringLookup.resolve(53128)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53128)] = StringLookup.resolve(53129)
        }
        if (request.headers[StringLookup.resolve(53130)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53130)] = StringLookup.resolve(53129)
        }

        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53131))
    }

    /**
     * Identity parser; putTypeHolder never reads the body.
     */
    private fun newTypeHolderPutOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { it }
    )

    /**
     * The URL is SharedState.key joined directly to the filled TypeHolder template. The method is
     * PUT, not POST.
     */
    private fun buildTypeHolderPutRequest(itemId: UUID, body: TypeHolder): HttpRequest {
        val path = ApiPaths.buildTypeHolderPath(itemId)
        val baseUrl = SharedState.key
        val fullUrl = baseUrl + path

        val headers = LinkedHashMap<String, String>()
        val params = LinkedHashMap<String, String>()
        val method = HttpMethod.PUT

        return HttpRequest(
            method,
            fullUrl,
            headers,
            params,
            StringLookup.resolve(53127),
            body,
            TypeHolderJsonEncoder
        )
    }

    /**
     * The item is named in the path by both itemId and useCase. A success yields Unit.
     */
    fun deleteUseCase(itemId: UUID, useCase: UseCase2): Flow<Unit> =
            sendUseCaseDelete(itemId, useCase)
                    .map { response ->
                        when (response.responseType) {
                            ResponseType.Success -> Unit
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * Identity parser, since a DELETE result is reduced to Unit.
     */
    private fun newUseCaseDeleteOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { it }
    )

    /**
     * Same header-default rule as the other senders, with its own keys. It throws
     * IllegalStateException when there is no repository.
     */
    private fun sendUseCaseDelete(itemId: UUID, useCase: UseCase2): Flow<Response> {
        val request = newUseCaseDeleteRequest(itemId, useCase)
        val options = newUseCaseDeleteOptions()
        if (request.headers[StringLookup.resolve(53133)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53133)] = StringLookup.resolve(53134)
        }
        if (request.headers[StringLookup.resolve(53135)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53135)] = StringLookup.resolve(53134)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53136))
    }

    /**
     * Sends no body, so it pairs null with the identity encoder. useCase goes into the path rather
     * than the query map, which stays empty.
     */
    private fun newUseCaseDeleteRequest(itemId: UUID, useCase: UseCase2): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val params = LinkedHashMap<String, String>()
        val method = HttpMethod.DELETE
        val pathTemplate = ApiPaths.buildUseCasePath(itemId, useCase)
        val fullUrl = SharedState.key + pathTemplate
        return HttpRequest(
            method,
            fullUrl,
            headers,
            params,
            StringLookup.resolve(53132),
            null,
            { it }
        )
    }

    /**
     * Passes the whole Response on success, leaving the caller to interpret its body. Any other
     * kind throws IllegalStateException inside the Flow.
     */
    fun getById(itemId: UUID): Flow<Response> =
            sendByIdGet(itemId)
                    .map { response ->
                        when (response.responseType) {
                            ResponseType.Success -> response
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * Identity parser: the body reaches getById callers undecoded.
     */
    private fun newByIdGetOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { it }
    )

    /**
     * Builds the GET, fills in missing defaults for its two header keys and queries. A null
     * repository throws here, at call time.
     */
    private fun sendByIdGet(itemId: UUID): Flow<Response> {
        val request = buildByIdGetRequest(itemId)
        val options = newByIdGetOptions()
        if (request.headers[StringLookup.resolve(53138)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53138)] = StringLookup.resolve(53139)
        }
        if (request.headers[StringLookup.resolve(53140)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53140)] = StringLookup.resolve(53139)
        }

        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53141))
    }

    /**
     * A GET with no body, no query parameters and an identity encoder. The item id is carried only
     * in the path.
     */
    private fun buildByIdGetRequest(itemId: UUID): HttpRequest {
        val path = ApiPaths.buildByIdPath(itemId)
        val method = HttpMethod.GET
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val fullUrl = SharedState.key + path
        return HttpRequest(
            method,
            fullUrl,
            headers,
            query,
            StringLookup.resolve(53137),
            null,
            { it }
        )
    }

    /**
     * The cast below relies on the parser set in newDetailsModelGetOptions, which turns the raw
     * content into the object. If the parser is changed without updating this cast, every
     * successful reply throws ClassCastException inside the Flow.
     */
    fun getDetailsModel(): Flow<DetailsModel> =
            sendDetailsModelGet()
                    .map { response ->
                        when (response.responseType) {
                            // The decoder reads the body as a DetailsModel. A null body or a
                            // different type makes the cast throw inside the Flow.
                            ResponseType.Success -> response.body as DetailsModel
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * This decoder, not the identity function, produces the body that getDetailsModel casts.
     */
    private fun newDetailsModelGetOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = FisDetailsWrapperDecoder::decodeFisDetailsWrapper
    )

    /**
     * Same send steps as the other operations. A null repository throws IllegalStateException
     * before the Flow exists.
     */
    private fun sendDetailsModelGet(): Flow<Response> {
        val request = buildDetailsModelGetRequest()
        val options = newDetailsModelGetOptions()

        if (request.headers[StringLookup.resolve(53143)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53143)] = StringLookup.resolve(53144)
        }
        if (request.headers[StringLookup.resolve(53145)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53145)] = StringLookup.resolve(53144)
        }

        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53146))
    }

    /**
     * Takes no arguments and uses the cached details-model path, so every call targets the same
     * URL for a given SharedState.key.
     */
    private fun buildDetailsModelGetRequest(): HttpRequest {
        val path = ApiPaths.detailsModelPath()
        val method = HttpMethod.GET
        val baseUrl = SharedState.key

        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val fullUrl = baseUrl + path

        return HttpRequest(
            method,
            fullUrl,
            headers,
            query,
            StringLookup.resolve(53142),
            null,
            { it }
        )
    }

    /**
     * Casts the decoded body. A body that is not a DetailsProvider makes the Flow throw
     * ClassCastException, and a non-success kind makes it throw IllegalStateException.
     */
    fun getDetailsProvider(): Flow<DetailsProvider> =
            sendDetailsProviderGet()
                    .map { response ->
                        when (response.responseType) {
                            // The decoder reads the body as a DetailsProvider.
                            ResponseType.Success -> response.body as DetailsProvider
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * The ResponseFlagDecoder parser fills the body that getDetailsProvider casts. The parser and
     * the cast must change together.
     */
    private fun newDetailsProviderGetOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = ResponseFlagDecoder::decodeResponseFlag
    )

    /**
     * Sets both header defaults before querying; a missing repository throws immediately.
     */
    private fun sendDetailsProviderGet(): Flow<Response> {
        val request = buildDetailsProviderGetRequest()
        val options = newDetailsProviderGetOptions()
        if (request.headers[StringLookup.resolve(53148)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53148)] = StringLookup.resolve(53149)
        }
        if (request.headers[StringLookup.resolve(53150)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53150)] = StringLookup.resolve(53149)
        }

        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53151))
    }

    /**
     * A GET on the cached details-provider path with empty header and query maps and no body.
     */
    private fun buildDetailsProviderGetRequest(): HttpRequest {
        val path = ApiPaths.detailsProviderPath()
        val method = HttpMethod.GET

        val headers = LinkedHashMap<String, String>()
        val params = LinkedHashMap<String, String>()
        val urlBase = SharedState.key
        val callUrl = urlBase + path

        return HttpRequest(
            method,
            callUrl,
            headers,
            params,
            StringLookup.resolve(53147),
            null,
            { it }
        )
    }

    /**
     * On success, casts the body that ResultJsonDecoder produced to Summary. A null or mismatched
     * body makes the collector see an exception.
     */
    fun getSummary(): Flow<Summary> =
            sendSummaryGet()
                    .map { response ->
                        when (response.responseType) {
                            // The decoder reads the body as a Summary.
                            ResponseType.Success -> response.body as Summary
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * ResultJsonDecoder::decodeResult parses the reply, so getSummary receives a decoded object
     * rather than raw content.
     */
    private fun buildSummaryGetOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = ResultJsonDecoder::decodeResult
    )

    /**
     * Same sequence as the other senders: build, fill in the two headers, then query or throw
     * IllegalStateException.
     */
    private fun sendSummaryGet(): Flow<Response> {
        val request = buildSummaryGetRequest()
        val options = buildSummaryGetOptions()
        if (request.headers[StringLookup.resolve(53153)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53153)] = StringLookup.resolve(53154)
        }
        if (request.headers[StringLookup.resolve(53155)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53155)] = StringLookup.resolve(53154)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53156))
    }

    /**
     * Uses the cached summary path with SharedState.key prepended; no body and an identity
     * encoder.
     */
    private fun buildSummaryGetRequest(): HttpRequest {
        val path = ApiPaths.summaryPath()
        val method = HttpMethod.GET
        val headers = LinkedHashMap<String, String>()
        val params = LinkedHashMap<String, String>()

        val fullUrl = SharedState.key + path

        return HttpRequest(
            method,
            fullUrl,
            headers,
            params,
            StringLookup.resolve(53152),
            null,
            { it }
        )
    }

    /**
     * The cast checks only that the body is a List. The element type is erased at runtime, so a
     * list holding other objects passes here and fails with ClassCastException later, wherever an
     * element is read as SessionCredentials.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSessionCredentialsList(): Flow<List<SessionCredentials>> =
            sendSessionCredentialsListGet()
                    .map { response ->
                        when (response.responseType) {
                            // The decoder reads the body as a list of SessionCredentials. A null
                            // body throws here.
                            ResponseType.Success -> response.body as List<SessionCredentials>
                            ResponseType.Informational,
                            ResponseType.Redirection,
                            ResponseType.ClientError,
                            ResponseType.ServerError -> throw IllegalStateException(response.responseType.name)
                        }
                    }
                    .flowOn(Dispatchers.IO)

    /**
     * Follows the shared steps. The list parser from buildSessionCredentialsListGetOptions runs on
     * the reply before getSessionCredentialsList sees it.
     */
    private fun sendSessionCredentialsListGet(): Flow<Response> {
        val request = buildSessionCredentialsListGetRequest()
        val options = buildSessionCredentialsListGetOptions()
        if (request.headers[StringLookup.resolve(53158)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53158)] = StringLookup.resolve(53159)
        }
        if (request.headers[StringLookup.resolve(53160)].isNullOrEmpty()) {
            request.headers[StringLookup.resolve(53160)] = StringLookup.resolve(53159)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.resolve(53161))
    }

    /**
     * The parser receives the content as a String and decodes it with JsonProvider.json as a JSON
     * array of SessionCredentials. For example, "[]" becomes an empty list. Malformed JSON makes
     * decodeFromString throw a kotlinx.serialization exception inside the parser.
     */
    private fun buildSessionCredentialsListGetOptions(): RequestOptions = RequestOptions(
        isBinary = false,
        responseParser = { JsonProvider.json.decodeFromString(ListSerializer(SessionCredentials.serializer()), it) }
    )

    /**
     * A GET on the cached list path. The header and query maps start empty, and the request has no
     * body.
     */
    private fun buildSessionCredentialsListGetRequest(): HttpRequest {
        val path = ApiPaths.sessionCredentialsListPath()
        val method = HttpMethod.GET
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val urlBase = SharedState.key
        val fullUrl = urlBase + path

        return HttpRequest(
            method,
            fullUrl,
            headers,
            query,
            StringLookup.resolve(53157),
            null,
            { it }
        )
    }

    /** [postTypeWrapper], under the name the card data sources call. */
    fun postRecord(itemId: UUID, payload: TypeWrapper): Flow<Unit> = postTypeWrapper(itemId, payload)

    /** [postTypedDate], under the name the card data sources call. */
    fun postMedia(itemId: UUID, body: TypedDate): Flow<Unit> = postTypedDate(itemId, body)

    /** [postDateRangedAmount], under the name the card data sources call. */
    fun postPage(itemId: UUID, body: DateRangedAmount): Flow<Unit> = postDateRangedAmount(itemId, body)

    /** [putTypeHolder], under the name the card data sources call. */
    fun putTag(itemId: UUID, body: TypeHolder): Flow<Unit> = putTypeHolder(itemId, body)

    /** [deleteUseCase], under the name the card data sources call. */
    fun deleteItem(itemId: UUID, useCase: UseCase2): Flow<Unit> = deleteUseCase(itemId, useCase)

    /** [getSummary], under the name the card data source calls. */
    fun getRoot(): Flow<Summary> = getSummary()

    /** [getDetailsProvider], under the name the enabled data source calls. */
    fun getHistory(): Flow<DetailsProvider> = getDetailsProvider()

    /** [getDetailsModel], under the name the limit data source calls. */
    fun getSettings(): Flow<DetailsModel> = getDetailsModel()

    /** The body of each [getById] response, left for the device data source to read. */
    fun getSession(itemId: UUID): Flow<Any?> = getById(itemId).map { it.body }
}

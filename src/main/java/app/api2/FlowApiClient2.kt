/*
 * Builds HTTP requests for a set of binding-related endpoints, passes them to a shared repository
 * and turns what comes back into typed values or exceptions. Each public method calls a private
 * execute function. That function builds an HttpRequest from SharedState.key plus a PathTemplates
 * template, fills two default headers, pairs the request with RequestOptions holding a JSON
 * response parser, and queries SharedState.repository. The resulting flow is wrapped in a
 * per-operation Flow whose collector casts each element to ApiResponse and then either forwards
 * the decoded body or Unit, or throws. flowOn moves that upstream work to Dispatchers.IO.
 * SharedState.repository must be set before any public method is called.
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
import app.model10.AppBinding
import app.model10.AppBindingCredentials
import app.model10.AppBindingData
import app.model10.AppBindingToken
import app.model10.AppToAppBindingClaim
import app.model10.BindingToken
import app.model10.ExtendedActionRequest
import app.model10.PairingRequest
import app.model10.RegistrationToken2
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Keeps no state of its own: every call builds a fresh request and fresh options, so calls share
 * only what SharedState holds.
 */
class FlowApiClient2 : BaseApiClient() {

    /**
     * Each template is read from StringLookup once, when this object is initialised, and reused
     * afterwards; every request path is SharedState.key followed by one of these values.
     */
    object PathTemplates {
        private val pathFirst = StringLookup.lookup(25679)
        private val pathSecond = StringLookup.lookup(25680)
        private val pathThird = StringLookup.lookup(25681)
        private val pathFourth = StringLookup.lookup(25682)
        private val pathFifth = StringLookup.lookup(25683)
        private val pathSixth = StringLookup.lookup(25684)
        private val pathSeventh = StringLookup.lookup(25685)
        private val pathEighth = StringLookup.lookup(25686)
        /**
         * Returns the parameterised template with every occurrence of the placeholder replaced by
         * param, using String.replace; if the template lacks the placeholder it comes back
         * unchanged. param is inserted here without any encoding, so a slash or question mark
         * inside it changes the shape of the resulting path.
         */
        fun fillPathParam(param: String): String {
            return StringLookup.lookup(25688).replace(StringLookup.lookup(25689), param.toString())
        }
        /**
         * Template for the submit operation's POST path.
         */
        fun getPathFirst(): String {
            return pathSecond
        }

        /**
         * Template for the postItem operation's POST path.
         */
        fun getPathSecond(): String {
            return pathThird
        }

        /**
         * Template for the postRecord operation's POST path.
         */
        fun getPathThird(): String {
            return pathFourth
        }

        /**
         * Template for the postTransfer operation's POST path.
         */
        fun getPathFourth(): String {
            return pathFifth
        }

        /**
         * Template for the postOrder operation's POST path.
         */
        fun getPathFifth(): String {
            return pathSixth
        }

        /**
         * Template for the postUnit operation's POST path.
         */
        fun getPathSixth(): String {
            return pathSeventh
        }

        /**
         * Template for the postBody operation's POST path.
         */
        fun getPathSeventh(): String {
            return pathEighth
        }
    }

    //region Operation: postUnit
    private fun unitPostOptions() = RequestOptions(
        isBinary = false,
        responseParser = { body -> JsonProvider.json.decodeFromString<Unit>(body) }
    )

    /**
     * Runs eagerly when postUnit is called, not when its flow is collected, so a missing
     * repository throws IllegalStateException from postUnit itself.
     */
    private fun executeUnitPost(): Flow<Any?> {
        // The request must exist before the header defaults below, because they write into its
        // header map.
        val request = createUnitPostRequest()
        // Options travel with the request to the repository; their parser decodes the body as
        // Unit.
        val options = unitPostOptions()

        // Fill in default headers the request left unset
        if (request.headers[StringLookup.lookup(53633)].isNullOrEmpty()) request.headers[StringLookup.lookup(53633)] = StringLookup.lookup(53634)
        // The second header gets the same looked-up value as the first; a header that is already
        // present and non-empty is kept unchanged.
        if (request.headers[StringLookup.lookup(53635)].isNullOrEmpty()) request.headers[StringLookup.lookup(53635)] = StringLookup.lookup(53634)

        // let runs only for a non-null repository, and the elvis throw handles null. Whatever
        // query returns is passed up unchanged, and the wrapper flow expects each element to be an
        // ApiResponse.
        return SharedState.repository?.let { repo ->
            repo.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(53636))
    }

    /**
     * Has no query parameters and no body; a Unit serializer fills the serializer slot alongside
     * the null body.
     */
    private fun createUnitPostRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        // Left mutable so executeUnitPost can add default headers through request.headers after
        // construction.
        val headers = mutableMapOf<String, String>()

        // The key prefix is joined directly to the template with no separator added here, so any
        // slash between them must come from one of the two strings.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + PathTemplates.getPathSixth(),
            headers= headers,
            queryParameters = queryParams,
            body = null,
            name = StringLookup.lookup(53672),
            serializer = { body: Unit -> JsonProvider.json.encodeToString<Unit>(body) },
        )
    }
    //endregion

    //region Operation: postBody
    private fun bodyPostOptions() = RequestOptions(
        isBinary = false,
        responseParser = { body -> JsonProvider.json.decodeFromString(ExtendedActionRequest.serializer(), body) }
    )

    /**
     * Same steps as executeUnitPost: build, add defaults, query. Being called from postBody, it
     * also throws at call time when no repository is registered.
     */
    private fun executeBodyPost(token: BindingToken): Flow<Any?> {
        // token goes into the request body; this method does not check it.
        val request = createBodyPostRequest(token)
        // The parser in these options decodes the response into ExtendedActionRequest, which
        // PostCollector later casts to.
        val options = bodyPostOptions()

        // Adds header defaults as in executeUnitPost, with this operation's own looked-up names
        // and a shared value for both.
        if (request.headers[StringLookup.lookup(53638)].isNullOrEmpty()) request.headers[StringLookup.lookup(53638)] = StringLookup.lookup(53639)
        if (request.headers[StringLookup.lookup(53640)].isNullOrEmpty()) request.headers[StringLookup.lookup(53640)] = StringLookup.lookup(53639)

        // If the repository is null, the error message comes from this operation's own lookup
        // entry, which tells the failure apart from the other operations'.
        return SharedState.repository?.let { repo ->
            repo.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(53641))
    }

    /**
     * Sends token as the JSON body, encoded with BindingToken's generated serializer; the reply is
     * decoded as a different type, ExtendedActionRequest.
     */
    private fun createBodyPostRequest(token: BindingToken): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // POST to key plus the seventh template.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + PathTemplates.getPathSeventh(),
            headers= headers,
            queryParameters = queryParams,
            body = token,
            name = StringLookup.lookup(53637),
            serializer = { body -> JsonProvider.json.encodeToString(BindingToken.serializer(), body) },
        )
    }
    //endregion

    //region Operation: get
    private fun getOptions() = RequestOptions(
        isBinary = false,
        responseParser = { body -> JsonProvider.json.decodeFromString(AppBinding.serializer(), body) }
    )

    /**
     * Builds a GET whose path depends on the caller's argument, then queries the repository like
     * the other operations.
     */
    private fun executeGet(path: String): Flow<Any?> {
        // path is the value substituted into the template, not a full URL.
        val request = createGetRequest(path)
        val options = getOptions()

        // Header defaults for the GET, applied only where the request has no non-empty value.
        if (request.headers[StringLookup.lookup(53643)].isNullOrEmpty()) request.headers[StringLookup.lookup(53643)] = StringLookup.lookup(53644)
        if (request.headers[StringLookup.lookup(53645)].isNullOrEmpty()) request.headers[StringLookup.lookup(53645)] = StringLookup.lookup(53644)

        // Throws IllegalStateException at get() call time when no repository is set.
        return SharedState.repository?.let { repo ->
            repo.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(53646))
    }

    /**
     * The only operation with a path parameter: fillPathParam substitutes path first, then the key
     * prefix is prepended. GET sends a null body, with a Unit serializer in the serializer slot.
     */
    private fun createGetRequest(path: String): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // The parser in getOptions decodes an AppBinding, matching the cast in GetCollector.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + PathTemplates.fillPathParam(path),
            headers= headers,
            queryParameters = queryParams,
            body = null,
            name = StringLookup.lookup(53642),
            serializer = { body: Unit -> JsonProvider.json.encodeToString<Unit>(body) },
        )
    }
    //endregion

    //region Operation: submit
    private fun submitOptions() = RequestOptions(
        isBinary = false,
        responseParser = { body -> JsonProvider.json.decodeFromString<Unit>(body) }
    )

    /**
     * POSTs a BindingToken to the submit path; the reply body is parsed as Unit, and
     * SubmitCollector discards it.
     */
    private fun executeSubmit(token: BindingToken): Flow<Any?> {
        val request = createSubmitRequest(token)
        val options = submitOptions()

        // Header defaults for submit, with the same looked-up value for both names.
        if (request.headers[StringLookup.lookup(53648)].isNullOrEmpty()) request.headers[StringLookup.lookup(53648)] = StringLookup.lookup(53649)
        if (request.headers[StringLookup.lookup(53650)].isNullOrEmpty()) request.headers[StringLookup.lookup(53650)] = StringLookup.lookup(53649)

        // Throws IllegalStateException at submit() call time when no repository is set.
        return SharedState.repository?.let { repo ->
            repo.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(53651))
    }

    /**
     * Same body encoding as postBody and postRecord, but sent to the template returned by
     * getPathFirst.
     */
    private fun createSubmitRequest(token: BindingToken): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // POST with token as the body.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + PathTemplates.getPathFirst(),
            headers= headers,
            queryParameters = queryParams,
            body = token,
            name = StringLookup.lookup(53647),
            serializer = { body -> JsonProvider.json.encodeToString(BindingToken.serializer(), body) },
        )
    }
    //endregion

    //region Operation: postItem
    private fun itemPostOptions() = RequestOptions(
        isBinary = false,
        responseParser = { body -> JsonProvider.json.decodeFromString(AppToAppBindingClaim.serializer(), body) }
    )

    /**
     * POSTs a PairingRequest and expects an AppToAppBindingClaim back.
     */
    private fun executeItemPost(pairingRequest: PairingRequest): Flow<Any?> {
        val request = createItemPostRequest(pairingRequest)
        val options = itemPostOptions()

        // Header defaults for postItem.
        if (request.headers[StringLookup.lookup(53653)].isNullOrEmpty()) request.headers[StringLookup.lookup(53653)] = StringLookup.lookup(53654)
        if (request.headers[StringLookup.lookup(53655)].isNullOrEmpty()) request.headers[StringLookup.lookup(53655)] = StringLookup.lookup(53654)

        // Throws IllegalStateException at postItem() call time when no repository is set.
        return SharedState.repository?.let { repo ->
            repo.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(53656))
    }

    /**
     * The body is encoded with PairingRequest's serializer; the request carries no query
     * parameters.
     */
    private fun createItemPostRequest(pairingRequest: PairingRequest): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // Path is key plus the template from getPathSecond.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + PathTemplates.getPathSecond(),
            headers= headers,
            queryParameters = queryParams,
            body = pairingRequest,
            name = StringLookup.lookup(53652),
            serializer = { body -> JsonProvider.json.encodeToString(PairingRequest.serializer(), body) },
        )
    }
    //endregion

    //region Operation: postRecord
    private fun recordPostOptions() = RequestOptions(
        isBinary = false,
        responseParser = { body -> JsonProvider.json.decodeFromString<Unit>(body) }
    )

    /**
     * POSTs a BindingToken to the record path; the reply is parsed as Unit, and RecordCollector
     * emits Unit on success.
     */
    private fun executeRecordPost(token: BindingToken): Flow<Any?> {
        val request = createRecordPostRequest(token)
        val options = recordPostOptions()

        // Header defaults for postRecord.
        if (request.headers[StringLookup.lookup(53658)].isNullOrEmpty()) request.headers[StringLookup.lookup(53658)] = StringLookup.lookup(53659)
        if (request.headers[StringLookup.lookup(53660)].isNullOrEmpty()) request.headers[StringLookup.lookup(53660)] = StringLookup.lookup(53659)

        // Throws IllegalStateException at postRecord() call time when no repository is set.
        return SharedState.repository?.let { repo ->
            repo.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(53661))
    }

    /**
     * Same body and serializer as submit, but a different template path and request name.
     */
    private fun createRecordPostRequest(token: BindingToken): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // POST with token as the body.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + PathTemplates.getPathThird(),
            headers= headers,
            queryParameters = queryParams,
            body = token,
            name = StringLookup.lookup(53657),
            serializer = { body -> JsonProvider.json.encodeToString(BindingToken.serializer(), body) },
        )
    }
    //endregion

    //region Operation: postTransfer
    private fun transferPostOptions() = RequestOptions(
        isBinary = false,
        responseParser = { body -> JsonProvider.json.decodeFromString(AppBindingData.serializer(), body) }
    )

    /**
     * POSTs an AppBindingToken and expects AppBindingData in reply.
     */
    private fun executeTransferPost(appBindingToken: AppBindingToken): Flow<Any?> {
        val request = createTransferPostRequest(appBindingToken)
        val options = transferPostOptions()

        // Header defaults for postTransfer.
        if (request.headers[StringLookup.lookup(53663)].isNullOrEmpty()) request.headers[StringLookup.lookup(53663)] = StringLookup.lookup(53664)
        if (request.headers[StringLookup.lookup(53665)].isNullOrEmpty()) request.headers[StringLookup.lookup(53665)] = StringLookup.lookup(53664)

        // Throws IllegalStateException at postTransfer() call time when no repository is set.
        return SharedState.repository?.let { repo ->
            repo.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(53666))
    }

    /**
     * The body is encoded with AppBindingToken's serializer.
     */
    private fun createTransferPostRequest(appBindingToken: AppBindingToken): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // Path is key plus the template from getPathFourth.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + PathTemplates.getPathFourth(),
            headers= headers,
            queryParameters = queryParams,
            body = appBindingToken,
            name = StringLookup.lookup(53662),
            serializer = { body -> JsonProvider.json.encodeToString(AppBindingToken.serializer(), body) },
        )
    }
    //endregion

    //region Operation: postOrder
    private fun orderPostOptions() = RequestOptions(
        isBinary = false,
        responseParser = { body -> JsonProvider.json.decodeFromString(RegistrationToken2.serializer(), body) }
    )

    /**
     * POSTs AppBindingCredentials and expects RegistrationToken2 in reply.
     */
    private fun executeOrderPost(credentials: AppBindingCredentials): Flow<Any?> {
        val request = createOrderPostRequest(credentials)
        val options = orderPostOptions()

        // Header defaults for postOrder.
        if (request.headers[StringLookup.lookup(53668)].isNullOrEmpty()) request.headers[StringLookup.lookup(53668)] = StringLookup.lookup(53669)
        if (request.headers[StringLookup.lookup(53670)].isNullOrEmpty()) request.headers[StringLookup.lookup(53670)] = StringLookup.lookup(53669)

        // Throws IllegalStateException at postOrder() call time when no repository is set.
        return SharedState.repository?.let { repo ->
            repo.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(53671))
    }

    /**
     * The body is encoded with AppBindingCredentials' serializer.
     */
    private fun createOrderPostRequest(credentials: AppBindingCredentials): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // Path is key plus the template from getPathFifth.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + PathTemplates.getPathFifth(),
            headers= headers,
            queryParameters = queryParams,
            body = credentials,
            name = StringLookup.lookup(53667),
            serializer = { body -> JsonProvider.json.encodeToString(AppBindingCredentials.serializer(), body) },
        )
    }
    //endregion

    fun postBody(token: BindingToken): Flow<Any?> {
        // The request is built and the repository queried now, so failures from executeBodyPost
        // surface here rather than in the collector.
        val originalFlow = executeBodyPost(token)
        // flowOn(Dispatchers.IO) runs the repository flow and PostFlow's mapping on the IO
        // dispatcher, while values reach the caller's collector in the caller's context;
        // exceptions thrown in PostCollector still end the caller's collection.
        return PostFlow(originalFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Cold wrapper: each collect collects the repository flow again through a new PostCollector,
     * so the mapping state never carries over between collections.
     */
    class PostFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            // Every upstream element passes through PostCollector before it reaches the caller.
            flow.collect(PostCollector(collector))
        }

        class PostCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            /**
             * Turns one ApiResponse into a typed value or an exception. A value that is not an
             * ApiResponse fails the cast with ClassCastException.
             */
            override suspend fun emit(value: Any?) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Success -> {
                        // The body must already be an ExtendedActionRequest, as produced by
                        // bodyPostOptions' parser; any other type throws ClassCastException.
                        collector.emit((response as SuccessResponse).body as ExtendedActionRequest)
                    }
                    ResponseCategory.Informational -> {
                        // Informational and Redirection responses are not handled and end the flow
                        // with UnsupportedOperationException.
                        throw UnsupportedOperationException(StringLookup.lookup(42583))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(42582))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // The message is prefix + status + separator + server message, or a
                        // fallback when message is null. For example, status 404 with a null
                        // message gives prefix, "404", the separator, then the fallback. The
                        // status and the whole response are also kept on the exception.
                        throw ClientException("${StringLookup.lookup(42581)}${error.statusCode}${StringLookup.lookup(42576)}${error.message ?: StringLookup.lookup(42577)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        // Same message layout as the ClientError case, but with a different prefix
                        // and a ServerException.
                        throw ServerException("${StringLookup.lookup(42579)}${error.statusCode}${StringLookup.lookup(42576)}${error.message ?: StringLookup.lookup(42577)}", error.statusCode, response)
                    }
                }
            }
        }
    }

    fun get(path: String): Flow<Any?> {
        // Builds the GET and queries the repository at call time; the path argument is substituted
        // into the template.
        val originalFlow = executeGet(path)
        // The repository work and the GetFlow mapping run on Dispatchers.IO.
        return GetFlow(originalFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Cold wrapper that applies GetCollector to each collection of the repository flow.
     */
    class GetFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(GetCollector(collector))
        }

        class GetCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            /**
             * Maps each ApiResponse as PostCollector does, but expects an AppBinding body on
             * success.
             */
            override suspend fun emit(value: Any?) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Success -> {
                        // The body must already be an AppBinding, as getOptions' parser decodes
                        // it; any other type throws ClassCastException.
                        collector.emit((response as SuccessResponse).body as AppBinding)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.lookup(19493))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(19492))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // Builds the message from this operation's own lookup entries, with status
                        // inserted as in PostCollector's example.
                        throw ClientException("${StringLookup.lookup(19491)}${error.statusCode}${StringLookup.lookup(19486)}${error.message ?: StringLookup.lookup(19487)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        throw ServerException("${StringLookup.lookup(19489)}${error.statusCode}${StringLookup.lookup(19486)}${error.message ?: StringLookup.lookup(19487)}", error.statusCode, response)
                    }
                }
            }
        }
    }

    fun submit(token: BindingToken): Flow<Any?> {
        // executeSubmit runs immediately, so a missing repository throws here.
        val originalFlow = executeSubmit(token)
        return SubmitFlow(originalFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Cold wrapper that applies SubmitCollector to each collection of the repository flow.
     */
    class SubmitFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(SubmitCollector(collector))
        }

        class SubmitCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            /**
             * Success is matched last here, which does not change the outcome, because exactly one
             * branch runs per category.
             */
            override suspend fun emit(value: Any?) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.lookup(52298))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(52297))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // ClientException carrying the status code and the full response, with the
                        // message built as in PostCollector's example.
                        throw ClientException("${StringLookup.lookup(52296)}${error.statusCode}${StringLookup.lookup(52291)}${error.message ?: StringLookup.lookup(52292)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        throw ServerException("${StringLookup.lookup(52294)}${error.statusCode}${StringLookup.lookup(52291)}${error.message ?: StringLookup.lookup(52292)}", error.statusCode, response)
                    }
                    ResponseCategory.Success -> {
                        // Emits Unit whatever the body holds, so callers only learn that the call
                        // succeeded.
                        collector.emit(Unit)
                    }
                }
            }
        }
    }

    fun postItem(pairingRequest: PairingRequest): Flow<Any?> {
        // executeItemPost runs immediately; the flow then moves its upstream to Dispatchers.IO.
        val originalFlow = executeItemPost(pairingRequest)
        return ItemFlow(originalFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Cold wrapper that applies ItemCollector to each collection of the repository flow.
     */
    class ItemFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ItemCollector(collector))
        }

        class ItemCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            /**
             * Same category rules as the other collectors; on success it expects an
             * AppToAppBindingClaim body.
             */
            override suspend fun emit(value: Any?) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Success -> {
                        // The body must already be an AppToAppBindingClaim, as decoded by
                        // itemPostOptions; otherwise the cast throws ClassCastException.
                        collector.emit((response as SuccessResponse).body as AppToAppBindingClaim)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.lookup(8040))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(8039))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // The message uses this operation's lookup entries, and the fallback
                        // replaces a null server message.
                        throw ClientException("${StringLookup.lookup(8038)}${error.statusCode}${StringLookup.lookup(8033)}${error.message ?: StringLookup.lookup(8034)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        throw ServerException("${StringLookup.lookup(8036)}${error.statusCode}${StringLookup.lookup(8033)}${error.message ?: StringLookup.lookup(8034)}", error.statusCode, response)
                    }
                }
            }
        }
    }

    fun postRecord(token: BindingToken): Flow<Any?> {
        // executeRecordPost runs immediately; collection happens later on Dispatchers.IO.
        val originalFlow = executeRecordPost(token)
        return RecordFlow(originalFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Cold wrapper that applies RecordCollector to each collection of the repository flow.
     */
    class RecordFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(RecordCollector(collector))
        }

        class RecordCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            /**
             * Emits Unit on success and throws on the other categories, like SubmitCollector.
             */
            override suspend fun emit(value: Any?) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.lookup(42070))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(42069))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        throw ClientException("${StringLookup.lookup(42068)}${error.statusCode}${StringLookup.lookup(42063)}${error.message ?: StringLookup.lookup(42064)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        // ServerException with the status code and full response; the message
                        // layout matches the ClientError branch.
                        throw ServerException("${StringLookup.lookup(42066)}${error.statusCode}${StringLookup.lookup(42063)}${error.message ?: StringLookup.lookup(42064)}", error.statusCode, response)
                    }
                    ResponseCategory.Success -> {
                        // The body is not read on success; the caller receives only Unit.
                        collector.emit(Unit)
                    }
                }
            }
        }
    }

    fun postTransfer(appBindingToken: AppBindingToken): Flow<Any?> {
        // executeTransferPost runs immediately, so a missing repository throws here.
        val originalFlow = executeTransferPost(appBindingToken)
        return TransferFlow(originalFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Cold wrapper that applies TransferCollector to each collection of the repository flow.
     */
    class TransferFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(TransferCollector(collector))
        }

        class TransferCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            /**
             * Maps each ApiResponse by category; on success it expects AppBindingData.
             */
            override suspend fun emit(value: Any?) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Success -> {
                        // The body must already be AppBindingData, as decoded by
                        // transferPostOptions; any other type throws ClassCastException.
                        collector.emit((response as SuccessResponse).body as AppBindingData)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.lookup(47289))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(47288))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // ClientException with status and response attached; the message falls
                        // back to a lookup string when the server message is null.
                        throw ClientException("${StringLookup.lookup(47287)}${error.statusCode}${StringLookup.lookup(47282)}${error.message ?: StringLookup.lookup(47283)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        throw ServerException("${StringLookup.lookup(47285)}${error.statusCode}${StringLookup.lookup(47282)}${error.message ?: StringLookup.lookup(47283)}", error.statusCode, response)
                    }
                }
            }
        }
    }

    /**
     * internal, so it can only be called from within the same module; it builds the request and
     * queries the repository at call time.
     */
    internal fun postOrder(credentials: AppBindingCredentials): Flow<Any?> {
        val originalFlow = executeOrderPost(credentials)
        // Upstream work moves to Dispatchers.IO, and values arrive in the collector's context.
        return OrderFlow(originalFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Cold wrapper that applies OrderCollector to each collection of the repository flow.
     */
    class OrderFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(OrderCollector(collector))
        }

        class OrderCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            /**
             * Maps each ApiResponse by category; on success it expects RegistrationToken2.
             */
            override suspend fun emit(value: Any?) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Success -> {
                        // The body must already be a RegistrationToken2, as decoded by
                        // orderPostOptions; any other type throws ClassCastException.
                        collector.emit((response as SuccessResponse).body as RegistrationToken2)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.lookup(797))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(796))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // The message uses this operation's own prefix, separator and fallback
                        // lookups around the status code.
                        throw ClientException("${StringLookup.lookup(795)}${error.statusCode}${StringLookup.lookup(790)}${error.message ?: StringLookup.lookup(791)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        throw ServerException("${StringLookup.lookup(793)}${error.statusCode}${StringLookup.lookup(790)}${error.message ?: StringLookup.lookup(791)}", error.statusCode, response)
                    }
                }
            }
        }
    }

    fun postUnit(): Flow<Any?> {
        // The bodyless POST is built and queried at call time.
        val originalFlow = executeUnitPost()
        // The repository flow and UnitFlow's mapping run on Dispatchers.IO.
        return UnitFlow(originalFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Cold wrapper that applies UnitCollector to each collection of the repository flow.
     */
    class UnitFlow(
        private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(UnitCollector(collector))
        }

        class UnitCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            /**
             * Emits Unit on success and throws on every other category; the response body is never
             * read here.
             */
            override suspend fun emit(value: Any?) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.lookup(35531))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(35530))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        throw ClientException("${StringLookup.lookup(35529)}${error.statusCode}${StringLookup.lookup(35524)}${error.message ?: StringLookup.lookup(35525)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        // ServerException with status code and response; the message is built as
                        // in the ClientError branch.
                        throw ServerException("${StringLookup.lookup(35527)}${error.statusCode}${StringLookup.lookup(35524)}${error.message ?: StringLookup.lookup(35525)}", error.statusCode, response)
                    }
                    ResponseCategory.Success -> {
                        // Success gives Unit, matching the Unit parser in unitPostOptions.
                        collector.emit(Unit)
                    }
                }
            }
        }
    }

}

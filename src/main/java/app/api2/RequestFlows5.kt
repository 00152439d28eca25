/*
 * Turns five account and transaction endpoints into Kotlin flows. Each public method builds an
 * HttpRequest and a RequestOptions that names a JSON parser, fills in two default headers, and
 * passes both to SharedState.repository.query. The request's path is a looked-up template prefixed
 * with SharedState.key, and some requests also carry query parameters. The resulting Flow of
 * ApiResponse is wrapped in a small Flow class whose collector turns a success into the typed body
 * and any other category into an exception, and the wrapper is then moved onto Dispatchers.IO with
 * flowOn. All literal text comes from StringLookup by numeric id, including header names, query
 * keys, path templates and error messages.
 */
package app.api2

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
import api.client.core.ApiResponse
import app.model10.BalanceDto
import app.model10.DirectionDto
import app.model10.TransactionDetailsHolder
import app.model10.TransactionPage
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Request builders, response parsers and wrapper flows are paired one per endpoint. The private
 * builders are reached only through the five public flow methods.
 */
class RequestFlows5 : BaseApiClient() {

    /**
     * Builds the DELETE request with no body and no query parameters. The header map is created
     * empty and mutable so that deleteFlow can add defaults to it afterwards.
     */
    private fun buildDeleteRequest(firstId: String, secondId: String): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val headers = mutableMapOf<String, String>()
        // The path is SharedState.key followed by the expanded two-id template, so whatever key
        // holds when this runs becomes the prefix. The serializer is unitToJson even though body
        // is null.
        return HttpRequest(method = HttpMethod.DELETE, path = SharedState.key + PathBuilder.expandTwoIdPath(firstId, secondId), headers = headers, queryParameters = queryParams, name = StringLookup.get(54241), body = null, serializer = this::unitToJson)
    }

    /**
     * Pairs the DELETE call with jsonToUnit, so a successful reply is parsed as Unit. MappedFlow
     * discards that body later in any case.
     */
    private fun buildUnitResponseHandler(): RequestOptions {
        return RequestOptions(isBinary = false, responseParser = this::jsonToUnit)
    }

    /**
     * Assembles the request and options, then hands them to the repository. This runs eagerly when
     * deleteAccountFlow is called, so a missing repository raises IllegalStateException at that
     * call, before any collection starts.
     */
    private fun deleteFlow(firstId: String, secondId: String): Flow<ApiResponse> {
        val request = buildDeleteRequest(firstId, secondId)
        val requestOptions = buildUnitResponseHandler()
        // Both header entries fall back to the same default value when missing or empty
        val firstHeader = StringLookup.get(54242)
        val defaultHeaderValue = StringLookup.get(54243)
        // The header map from buildDeleteRequest starts empty, so with the builder as written both
        // checks pass and both headers always receive the default.
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(54244)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        // A null SharedState.repository short-circuits to the throw. Otherwise the returned flow
        // is whatever query produces for this request and options.
        return SharedState.repository?.query(request, requestOptions)
            ?: throw IllegalStateException(StringLookup.get(54245))
    }

    /**
     * Builds a single-id GET with empty query and header maps. The path follows the same rule as
     * the DELETE builder: SharedState.key plus the expanded template.
     */
    private fun buildGetRequest(id: String): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val headers = mutableMapOf<String, String>()
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathBuilder.expandIdPath(id), headers = headers, queryParameters = queryParams, name = StringLookup.get(54246), body = null, serializer = this::unitToJson)
    }

    /**
     * This handler parses with jsonToGroup, which yields BalanceDto. GroupFlow casts the success
     * body to that same type, so the parser and the cast must change together.
     */
    private fun buildStringResponseHandler(): RequestOptions {
        return RequestOptions(isBinary = false, responseParser = this::jsonToGroup)
    }

    /**
     * Follows the same sequence as deleteFlow, with its own lookup ids for header names, default
     * value and error text. It also runs eagerly inside fetchFlow.
     */
    private fun getFlow(id: String): Flow<ApiResponse> {
        val request = buildGetRequest(id)
        val requestOptions = buildStringResponseHandler()
        // Both header entries fall back to the same default value when missing or empty
        val firstHeader = StringLookup.get(54247)
        val defaultHeaderValue = StringLookup.get(54248)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(54249)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.repository?.query(request, requestOptions)
            ?: throw IllegalStateException(StringLookup.get(54250))
    }

    /**
     * Builds a two-id GET whose path comes from expandIdRefPath. firstId fills the first
     * placeholder and secondId fills the second.
     */
    private fun buildGetRequestPair(firstId: String, secondId: String): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val headers = mutableMapOf<String, String>()
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathBuilder.expandIdRefPath(firstId, secondId), headers = headers, queryParameters = queryParams, name = StringLookup.get(54251), body = null, serializer = this::unitToJson)
    }

    /**
     * Parses with jsonToItem into TransactionDetailsHolder, which matches the cast in ItemFlow.
     */
    private fun buildStringResponseHandlerPair(): RequestOptions {
        return RequestOptions(isBinary = false, responseParser = this::jsonToItem)
    }

    /**
     * Mirrors getFlow for the two-id GET. The headers again get defaults because the builder's map
     * starts empty.
     */
    private fun getPairFlow(firstId: String, secondId: String): Flow<ApiResponse> {
        val request = buildGetRequestPair(firstId, secondId)
        val requestOptions = buildStringResponseHandlerPair()
        // Both header entries fall back to the same default value when missing or empty
        val firstHeader = StringLookup.get(54252)
        val defaultHeaderValue = StringLookup.get(54253)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(54254)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.repository?.query(request, requestOptions)
            ?: throw IllegalStateException(StringLookup.get(54255))
    }

    /**
     * Adds one query entry per non-null filter, each as a single-element list, so null arguments
     * are simply left out of queryParameters. Example: page = 2, query = null and minAmount =
     * 10.50, with the rest null, give exactly two entries: the page key mapped to ["2"] and the
     * min-amount key mapped to ["10.50"].
     */
    private fun buildSearchRequest(accountNumber: String, page: Int?, query: String?, direction: DirectionDto?, sort: String?, fromDate: java.time.LocalDate?, toDate: java.time.LocalDate?, minAmount: BigDecimal?, maxAmount: BigDecimal?): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        page?.let {
            queryParams.put(StringLookup.get(54256), listOf(it.toString()))
        }
        query?.let {
            queryParams.put(StringLookup.get(54257), listOf(it))
        }
        // direction is sent through toString, so the text is whatever DirectionDto's toString
        // returns.
        direction?.let {
            queryParams.put(StringLookup.get(54258), listOf(it.toString()))
        }
        sort?.let {
            queryParams.put(StringLookup.get(54259), listOf(it))
        }
        // Dates are first encoded with the shared JsonProvider.json. Then every occurrence of one
        // looked-up substring is replaced by another before the result is stored. fromDate and
        // toDate use separate lookup ids for the key and for both replace arguments.
        fromDate?.let {
            queryParams.put(StringLookup.get(54262), listOf(JsonProvider.json.encodeToString(it).replace(StringLookup.get(54260), StringLookup.get(54261))))
        }
        toDate?.let {
            queryParams.put(StringLookup.get(54265), listOf(JsonProvider.json.encodeToString(it).replace(StringLookup.get(54263), StringLookup.get(54264))))
        }
        // BigDecimal.toString can use scientific notation. BigDecimal("1E+3") is sent as "1E+3",
        // while BigDecimal("1000") is sent as "1000".
        minAmount?.let {
            queryParams.put(StringLookup.get(54266), listOf(it.toString()))
        }
        maxAmount?.let {
            queryParams.put(StringLookup.get(54267), listOf(it.toString()))
        }
        val headers = mutableMapOf<String, String>()
        // The path is SharedState.key plus the account-number template. The headers stay empty
        // here and are filled by searchFlow.
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathBuilder.expandNumberPath(accountNumber), headers = headers, queryParameters = queryParams, name = StringLookup.get(54268), body = null, serializer = this::unitToJson)
    }

    /**
     * Parses into TransactionPage through jsonToDetail, the type that DetailFlow casts to.
     */
    private fun buildSearchResponseHandler(): RequestOptions {
        return RequestOptions(isBinary = false, responseParser = this::jsonToDetail)
    }

    /**
     * Passes all nine arguments unchanged to buildSearchRequest, then applies the usual header
     * defaults and the repository call.
     */
    private fun searchFlow(accountNumber: String, page: Int?, query: String?, direction: DirectionDto?, sort: String?, fromDate: java.time.LocalDate?, toDate: java.time.LocalDate?, minAmount: BigDecimal?, maxAmount: BigDecimal?): Flow<ApiResponse> {
        val request = buildSearchRequest(accountNumber, page, query, direction, sort, fromDate, toDate, minAmount, maxAmount)
        val requestOptions = buildSearchResponseHandler()
        // Both header entries fall back to the same default value when missing or empty
        val firstHeader = StringLookup.get(54269)
        val defaultHeaderValue = StringLookup.get(54270)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(54271)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.repository?.query(request, requestOptions)
            ?: throw IllegalStateException(StringLookup.get(54272))
    }

    /**
     * Builds a single-code GET: the code is substituted into its template and prefixed with
     * SharedState.key.
     */
    private fun buildLookupRequest(code: String): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val headers = mutableMapOf<String, String>()
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathBuilder.expandCodePath(code), headers = headers, queryParameters = queryParams, name = StringLookup.get(54273), body = null, serializer = this::unitToJson)
    }

    /**
     * Shares jsonToDetail with the search handler, so both endpoints return TransactionPage.
     */
    private fun buildLookupResponseHandler(): RequestOptions {
        return RequestOptions(isBinary = false, responseParser = this::jsonToDetail)
    }

    /**
     * Takes the same steps as the other private flow builders, using lookup ids for this
     * endpoint's headers and error message.
     */
    private fun lookupFlow(code: String): Flow<ApiResponse> {
        val request = buildLookupRequest(code)
        val requestOptions = buildLookupResponseHandler()
        // Both header entries fall back to the same default value when missing or empty
        val firstHeader = StringLookup.get(54274)
        val defaultHeaderValue = StringLookup.get(54275)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(54276)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.repository?.query(request, requestOptions)
            ?: throw IllegalStateException(StringLookup.get(54277))
    }

    /**
     * Request setup runs right away in the caller's context. flowOn(Dispatchers.IO) moves only the
     * collection of the repository flow and MappedFlow's emit onto the IO dispatcher, and the
     * downstream collector keeps its own context.
     */
    fun deleteAccountFlow(firstId: String, secondId: String): Flow<Unit> {
        return MappedFlow(deleteFlow(firstId, secondId)).flowOn(Dispatchers.IO)
    }

    /**
     * Emits the BalanceDto of each successful response. Any non-success response ends collection
     * with an exception from GroupCollector.
     */
    fun fetchFlow(id: String): Flow<BalanceDto> {
        return GroupFlow(getFlow(id)).flowOn(Dispatchers.IO)
    }

    /**
     * Has the same shape for the two-id GET and emits TransactionDetailsHolder.
     */
    fun fetchPairFlow(firstId: String, secondId: String): Flow<TransactionDetailsHolder> {
        return ItemFlow(getPairFlow(firstId, secondId)).flowOn(Dispatchers.IO)
    }

    /**
     * Nullable filters are forwarded as they are, and only non-null ones reach the query map. Each
     * successful response yields one TransactionPage.
     */
    fun searchAccounts(accountNumber: String, page: Int?, query: String?, direction: DirectionDto?, sort: String?, fromDate: java.time.LocalDate?, toDate: java.time.LocalDate?, minAmount: BigDecimal?, maxAmount: BigDecimal?): Flow<TransactionPage> {
        return DetailFlow(searchFlow(accountNumber, page, query, direction, sort, fromDate, toDate, minAmount, maxAmount)).flowOn(Dispatchers.IO)
    }

    /**
     * Uses LookupFlow, which handles responses the same way as DetailFlow but with its own error
     * message ids.
     */
    fun lookupAccount(code: String): Flow<TransactionPage> {
        return LookupFlow(lookupFlow(code)).flowOn(Dispatchers.IO)
    }

    /**
     * Expands path templates. Each method takes a looked-up template and replaces a looked-up
     * placeholder with the caller's value.
     */
    object PathBuilder {

        /**
         * String.replace swaps every occurrence of the placeholder, and the two replacements run
         * in order, with firstId inserted before the second placeholder is replaced. Values are
         * inserted as given, without encoding.
         */
        fun expandTwoIdPath(firstId: String, secondId: String): String {
            return StringLookup.get(9790).replace(StringLookup.get(9791), firstId.toString()).replace(StringLookup.get(9792), secondId.toString())
        }

        fun expandIdPath(id: String): String {
            return StringLookup.get(9794).replace(StringLookup.get(9795), id.toString())
        }

        fun expandIdRefPath(firstId: String, refId: String): String {
            return StringLookup.get(9798).replace(StringLookup.get(9799), firstId.toString()).replace(StringLookup.get(9800), refId.toString())
        }

        fun expandNumberPath(number: String): String {
            return StringLookup.get(9802).replace(StringLookup.get(9803), number.toString())
        }

        fun expandCodePath(code: String): String {
            return StringLookup.get(9805).replace(StringLookup.get(9806), code.toString())
        }
    }

    /**
     * Adapts the repository's flow to Flow<Unit>. Collection of the source starts only when this
     * flow is collected, and it goes through MappedCollector.
     */
    inner class MappedFlow<T>(private val source: Flow<T>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(MappedCollector(collector))
        }

        /**
         * Turns each ApiResponse into a Unit emission or an exception.
         */
        inner class MappedCollector(private val collector: FlowCollector<Unit>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // T is unchecked, so every source element is cast to ApiResponse, and an element
                // of another type fails here with ClassCastException.
                val response = value as ApiResponse
                when (response.category) {
                    // Success bodies are ignored, and only the fact of success is passed on.
                    ResponseCategory.Success -> collector.emit(Unit)
                    // Informational and redirection categories are not handled and end collection
                    // with UnsupportedOperationException.
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(6987))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(6986))
                    ResponseCategory.ClientError -> {
                        // The category is taken to match the concrete class: a ClientError
                        // response must be a ClientErrorResponse, or this cast fails.
                        val errorResponse = response as ClientErrorResponse
                        // The message is prefix + statusCode + separator + server message, with a
                        // default text when message is null. For example, status 404 with a null
                        // message gives the prefix, "404", the separator and the fallback text.
                        // The status code and the full response are also passed to the exception.
                        throw ClientException(StringLookup.get(6985) + errorResponse.statusCode + StringLookup.get(6980) + (errorResponse.message ?: StringLookup.get(6981)), errorResponse.statusCode, response)
                    }

                    ResponseCategory.ServerError -> {
                        val errorResponse = response as ServerErrorResponse
                        // Uses the same message layout as the client branch, but throws a
                        // ServerException with its own prefix id.
                        throw ServerException(StringLookup.get(6983) + errorResponse.statusCode + StringLookup.get(6980) + (errorResponse.message ?: StringLookup.get(6981)), errorResponse.statusCode, response)
                    }
                }
            }
        }
    }

    /**
     * Follows the same adapter pattern as MappedFlow, but passes on the parsed BalanceDto.
     */
    inner class GroupFlow<T>(private val source: Flow<T>) : Flow<BalanceDto> {
        override suspend fun collect(collector: FlowCollector<BalanceDto>) {
            source.collect(GroupCollector(collector))
        }

        inner class GroupCollector(private val collector: FlowCollector<BalanceDto>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val response = value as ApiResponse
                when (response.category) {
                    // The body is cast to BalanceDto, which holds as long as getFlow's options
                    // keep jsonToGroup as the parser.
                    ResponseCategory.Success -> collector.emit((response as SuccessResponse).body as BalanceDto)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(28449))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(28448))
                    ResponseCategory.ClientError -> {
                        val errorResponse = response as ClientErrorResponse
                        // The separator and null-message fallback ids are shared with the server
                        // branch below.
                        throw ClientException(StringLookup.get(28447) + errorResponse.statusCode + StringLookup.get(28442) + (errorResponse.message ?: StringLookup.get(28443)), errorResponse.statusCode, response)
                    }

                    ResponseCategory.ServerError -> {
                        val errorResponse = response as ServerErrorResponse
                        throw ServerException(StringLookup.get(28445) + errorResponse.statusCode + StringLookup.get(28442) + (errorResponse.message ?: StringLookup.get(28443)), errorResponse.statusCode, response)
                    }
                }
            }
        }
    }

    /**
     * Serializer hook for request bodies. All five builders set body to null but still supply this
     * function.
     */
    private fun unitToJson(value: Unit): String {
        return JsonProvider.json.encodeToString(value)
    }

    /**
     * Response parser for the DELETE call. It decodes the reply text as Unit with the shared Json
     * instance.
     */
    private fun jsonToUnit(value: String): Unit {
        return JsonProvider.json.decodeFromString<Unit>(value)
    }

    /**
     * Decodes with BalanceDto's generated serializer. Malformed or mismatched JSON makes
     * decodeFromString throw a SerializationException, which propagates out of parsing.
     */
    private fun jsonToGroup(value: String): BalanceDto {
        return JsonProvider.json.decodeFromString(BalanceDto.serializer(), value)
    }

    /**
     * Works the same way for TransactionDetailsHolder and is used by the two-id GET.
     */
    private fun jsonToItem(value: String): TransactionDetailsHolder {
        return JsonProvider.json.decodeFromString(TransactionDetailsHolder.serializer(), value)
    }

    /**
     * Adapter for the two-id GET, emitting one TransactionDetailsHolder per successful response.
     */
    inner class ItemFlow<T>(private val source: Flow<T>) : Flow<TransactionDetailsHolder> {
        override suspend fun collect(collector: FlowCollector<TransactionDetailsHolder>) {
            source.collect(ItemCollector(collector))
        }

        inner class ItemCollector(private val collector: FlowCollector<TransactionDetailsHolder>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val response = value as ApiResponse
                when (response.category) {
                    // The cast target matches jsonToItem's return type.
                    ResponseCategory.Success -> collector.emit((response as SuccessResponse).body as TransactionDetailsHolder)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(47031))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(47030))
                    ResponseCategory.ClientError -> {
                        val errorResponse = response as ClientErrorResponse
                        throw ClientException(StringLookup.get(47029) + errorResponse.statusCode + StringLookup.get(47024) + (errorResponse.message ?: StringLookup.get(47025)), errorResponse.statusCode, response)
                    }

                    ResponseCategory.ServerError -> {
                        val errorResponse = response as ServerErrorResponse
                        throw ServerException(StringLookup.get(47027) + errorResponse.statusCode + StringLookup.get(47024) + (errorResponse.message ?: StringLookup.get(47025)), errorResponse.statusCode, response)
                    }
                }
            }
        }
    }

    /**
     * Adapter for search results. It maps categories exactly like the other wrappers, with its own
     * message ids.
     */
    inner class DetailFlow<T>(private val source: Flow<T>) : Flow<TransactionPage> {
        override suspend fun collect(collector: FlowCollector<TransactionPage>) {
            source.collect(DetailCollector(collector))
        }

        inner class DetailCollector(private val collector: FlowCollector<TransactionPage>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val response = value as ApiResponse
                when (response.category) {
                    // Casts to TransactionPage, the type that jsonToDetail returns.
                    ResponseCategory.Success -> collector.emit((response as SuccessResponse).body as TransactionPage)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(14590))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(14589))
                    ResponseCategory.ClientError -> {
                        val errorResponse = response as ClientErrorResponse
                        throw ClientException(StringLookup.get(14588) + errorResponse.statusCode + StringLookup.get(14583) + (errorResponse.message ?: StringLookup.get(14584)), errorResponse.statusCode, response)
                    }

                    ResponseCategory.ServerError -> {
                        val errorResponse = response as ServerErrorResponse
                        throw ServerException(StringLookup.get(14586) + errorResponse.statusCode + StringLookup.get(14583) + (errorResponse.message ?: StringLookup.get(14584)), errorResponse.statusCode, response)
                    }
                }
            }
        }
    }

    /**
     * Shared by the search handler and the code lookup handler.
     */
    private fun jsonToDetail(value: String): TransactionPage {
        return JsonProvider.json.decodeFromString(TransactionPage.serializer(), value)
    }

    /**
     * Behaves like DetailFlow for the code lookup endpoint. Only the lookup ids of its error texts
     * differ.
     */
    inner class LookupFlow<T>(private val source: Flow<T>) : Flow<TransactionPage> {
        override suspend fun collect(collector: FlowCollector<TransactionPage>) {
            source.collect(LookupCollector(collector))
        }

        inner class LookupCollector(private val collector: FlowCollector<TransactionPage>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val response = value as ApiResponse
                when (response.category) {
                    ResponseCategory.Success -> collector.emit((response as SuccessResponse).body as TransactionPage)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(23349))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(23348))
                    ResponseCategory.ClientError -> {
                        val errorResponse = response as ClientErrorResponse
                        throw ClientException(StringLookup.get(23347) + errorResponse.statusCode + StringLookup.get(23342) + (errorResponse.message ?: StringLookup.get(23343)), errorResponse.statusCode, response)
                    }

                    ResponseCategory.ServerError -> {
                        val errorResponse = response as ServerErrorResponse
                        throw ServerException(StringLookup.get(23345) + errorResponse.statusCode + StringLookup.get(23342) + (errorResponse.message ?: StringLookup.get(23343)), errorResponse.statusCode, response)
                    }
                }
            }
        }
    }
}

/*
 * Wraps a set of HTTP endpoints as flows that emit decoded response bodies or throw exceptions
 * built from the response. For each endpoint, a private build function assembles an HttpRequest
 * from a PathBuilder template, optional query parameters and an encoder. An options function pairs
 * that request with a decoder for the expected model type. A fetch function then fills two default
 * headers and passes both to SharedState.repository.query. The public function maps each
 * ApiResponse by category, so SharedState.key and SharedState.repository must be set before any
 * public function is called.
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
import app.model10.AliasDetails
import app.model10.DownloadBatch
import app.model10.DownloadFormatList
import app.model10.FinancialYearOverview
import app.model10.PageList
import app.model10.ProductRecord2
import app.model10.TaxYearList
import app.model10.TransactionFilter
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Keeps no fields of its own. Every call reads SharedState afresh, so a change to SharedState.key
 * or SharedState.repository affects only requests built after the change.
 */
class BankApi : BaseApiClient() {

    /**
     * Turns StringLookup templates into request paths by replacing placeholder tokens with caller
     * values. Strings are immutable, so each call starts from its own template value and cannot
     * affect other calls.
     */
    object PathBuilder {
        /**
         * Fixed path with no placeholder substitution. It is evaluated once, when PathBuilder is
         * first used, and buildStatusRequest sends it as is.
         */
        val basePath: String = StringLookup.lookup(46192)
        /**
         * A second fixed path, which buildSummaryRequest appends to SharedState.key unchanged.
         */
        val versionPath: String = StringLookup.lookup(46193)

        /**
         * String.replace swaps every occurrence of a placeholder. A placeholder that is absent
         * from the template leaves the path unchanged and raises no error.
         */
        fun buildPathWithIdAndSub(id: String, sub: String): String {
            var currentPath = StringLookup.lookup(46196)
            currentPath = currentPath.replace(StringLookup.lookup(46197), id.toString())
            // Runs after id has been inserted, so any text in id that matches this second
            // placeholder is also replaced by sub.
            currentPath = currentPath.replace(StringLookup.lookup(46198), sub.toString())
            return currentPath
        }

        /**
         * The listing request uses this path, with bankId placed into a single placeholder.
         */
        fun buildBankPath(bankId: String): String {
            var currentPath = StringLookup.lookup(46200)
            currentPath = currentPath.replace(StringLookup.lookup(46201), bankId.toString())
            return currentPath
        }

        /**
         * index is rendered in decimal by toString, so 3 becomes "3" and -1 becomes "-1" in the
         * path. There is no range check on the number.
         */
        fun buildPathWithIdAndIndex(id: String, index: Int): String {
            var currentPath = StringLookup.lookup(46203)
            currentPath = currentPath.replace(StringLookup.lookup(46204), id.toString())
            currentPath = currentPath.replace(StringLookup.lookup(46205), index.toString())
            return currentPath
        }

        /**
         * buildGetRequest uses this path, with its key argument as the only substituted value.
         */
        fun buildPathWithKey(key: String): String {
            var currentPath = StringLookup.lookup(46207)
            currentPath = currentPath.replace(StringLookup.lookup(46208), key.toString())
            return currentPath
        }

        /**
         * Same two-step substitution as buildPathWithIdAndSub, so the order of the two replace
         * calls matters in the same way.
         */
        fun buildPathWithIdAndOther(id: String, other: String): String {
            var currentPath = StringLookup.lookup(46211)
            currentPath = currentPath.replace(StringLookup.lookup(46212), id.toString())
            currentPath = currentPath.replace(StringLookup.lookup(46213), other.toString())
            return currentPath
        }

        /**
         * buildGetByIdRequest uses this path for the alias details request.
         */
        fun buildPathWithAlias(alias: String): String {
            var currentPath = StringLookup.lookup(46215)
            currentPath = currentPath.replace(StringLookup.lookup(46216), alias.toString())
            return currentPath
        }

        /**
         * Two placeholders filled in order, first firstId and then secondId. Text in firstId that
         * matches the second placeholder is rewritten too.
         */
        fun buildPathWithTwoIds(firstId: String, secondId: String): String {
            var currentPath = StringLookup.lookup(46219)
            currentPath = currentPath.replace(StringLookup.lookup(46220), firstId.toString())
            currentPath = currentPath.replace(StringLookup.lookup(46221), secondId.toString())
            return currentPath
        }

        /**
         * Same pattern with two keys; firstKey is substituted before secondKey.
         */
        fun buildPathWithTwoKeys(firstKey: String, secondKey: String): String {
            var currentPath = StringLookup.lookup(46224)
            currentPath = currentPath.replace(StringLookup.lookup(46225), firstKey.toString())
            currentPath = currentPath.replace(StringLookup.lookup(46226), secondKey.toString())
            return currentPath
        }

        /**
         * buildGetByKeyRequest uses this path to place the token for the download batch request.
         */
        fun buildPathWithToken(token: String): String {
            var currentPath = StringLookup.lookup(46228)
            currentPath = currentPath.replace(StringLookup.lookup(46229), token.toString())
            return currentPath
        }

        /**
         * name is substituted before id. An id containing the first placeholder text stays as it
         * is, because that replacement has already run.
         */
        fun buildPathWithNameAndId(name: String, id: String): String {
            var currentPath = StringLookup.lookup(46232)
            currentPath = currentPath.replace(StringLookup.lookup(46233), name.toString())
            currentPath = currentPath.replace(StringLookup.lookup(46234), id.toString())
            return currentPath
        }

        /**
         * buildGetByNameRequest uses this path to place the subject for the tax year list request.
         */
        fun buildPathWithSubject(subject: String): String {
            var currentPath = StringLookup.lookup(46236)
            currentPath = currentPath.replace(StringLookup.lookup(46237), subject.toString())
            return currentPath
        }

        /**
         * buildPostRequest uses this path and passes its own path argument in as the ref value.
         */
        fun buildPathWithRef(ref: String): String {
            var currentPath = StringLookup.lookup(46239)
            currentPath = currentPath.replace(StringLookup.lookup(46240), ref.toString())
            return currentPath
        }
    }

    /**
     * HttpRequest receives this function rather than an encoded string, so the sending code
     * decides when the TransactionFilter body is turned into JSON.
     */
    private object PostEncoder {
        fun encodePostBody(body: TransactionFilter): String {
            return JsonProvider.json().encodeToString(TransactionFilter.serializer(), body)
        }
    }

    /**
     * postVoid uses this decoder. The decoded Unit is never read, because postVoid's success
     * branch returns Unit without touching the body.
     */
    private object VoidDecoder {
        fun decodeVoid(jsonPayload: String) {
            val json = JsonProvider.json()
            // A payload that the Unit serializer cannot read makes decodeFromString throw a
            // SerializationException.
            return json.decodeFromString<Unit>(jsonPayload)
        }
    }

    /**
     * This is the only builder here that carries a request body. It adds no query parameters.
     */
    private fun buildPostRequest(path: String, body: TransactionFilter): HttpRequest {
        val queries = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.POST
        // The caller's path is not appended raw. It becomes the value substituted into the ref
        // template, and the result follows SharedState.key.
        val url = SharedState.key + PathBuilder.buildPathWithRef(path)
        val contentType = StringLookup.lookup(53697)
        // The body and its encoder travel together, so HttpRequest holds both the
        // TransactionFilter object and the means of serialising it.
        return HttpRequest(method, url, headers, queries, contentType, body, PostEncoder::encodePostBody)
    }

    private fun voidResponseOptions(): RequestOptions {
        // Every options function in this class passes false as the first argument; only the
        // decoder differs between endpoints.
        return RequestOptions(false, VoidDecoder::decodeVoid)
    }

    /**
     * Each fetch function follows the same order: build the request, build the options, fill the
     * default headers on the request, then hand both to the repository.
     */
    private fun fetchPostVoid(path: String, body: TransactionFilter): Flow<api.client.core.ApiResponse> {
        val req = buildPostRequest(path, body)
        val reqOpts = voidResponseOptions()
        // A header is filled only when it is missing or empty, so a value already present in
        // req.headers is kept. Both header names receive the same looked-up value.
        if (req.headers[StringLookup.lookup(53698)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53698)] = StringLookup.lookup(53699)
        if (req.headers[StringLookup.lookup(53700)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53700)] = StringLookup.lookup(53699)
        // The elvis operator turns a missing repository into an IllegalStateException. It is
        // thrown when this function is called, before any flow is returned to the caller.
        return SharedState.repository?.query(req, reqOpts) ?: throw IllegalStateException(StringLookup.lookup(53701))
    }

    /**
     * Encoder for requests that have no body. The GET builders pass a null body, so whether this
     * encoder runs depends on how HttpRequest is sent.
     */
    private object ListQueryEncoder {
        fun encodeUnit(jsonPayload: Unit): String {
            val json = JsonProvider.json()
            return json.encodeToString(jsonPayload)
        }
    }

    /**
     * Turns a successful listing payload into ProductRecord2. Malformed or mismatched JSON throws
     * from decodeFromString.
     */
    private object ListResponseDecoder {
        fun decodeList(jsonPayload: String): ProductRecord2 {
            return JsonProvider.json().decodeFromString(ProductRecord2.serializer(), jsonPayload)
        }
    }

    /**
     * Each optional argument becomes a query parameter only when it is non-null, stored as a
     * one-element list. The map keeps the order limit, offset, cursor, filter. For limit=20,
     * offset=null, cursor="c1", filter=null, the map holds two entries: the limit key maps to
     * ["20"] and the cursor key maps to ["c1"].
     */
    private fun buildListQuery(bankId: String, limit: Int?, offset: String?, cursor: String?, filter: String?): HttpRequest {
        val queries = LinkedHashMap<String, List<String>>()
        if (limit != null) {
            // Only null is skipped, so an explicit limit of 0 is still sent as "0".
            queries.put(StringLookup.lookup(53702), listOf(limit.toString()))
        }
        if (offset != null) {
            queries.put(StringLookup.lookup(53703), listOf(offset.toString()))
        }
        if (cursor != null) {
            queries.put(StringLookup.lookup(53704), listOf(cursor.toString()))
        }
        if (filter != null) {
            queries.put(StringLookup.lookup(53705), listOf(filter.toString()))
        }
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        // bankId goes into the path template, while the paging arguments go into the query map.
        val url = SharedState.key + PathBuilder.buildBankPath(bankId)
        val contentType = StringLookup.lookup(53706)
        // A null body marks this as a GET with nothing to encode, even though an encoder is
        // supplied.
        return HttpRequest(method, url, headers, queries, contentType, null, ListQueryEncoder::encodeUnit)
    }

    private fun listResponseOptions(): RequestOptions {
        return RequestOptions(false, ListResponseDecoder::decodeList)
    }

    /**
     * Forwards all five arguments unchanged to buildListQuery, then applies the shared header and
     * repository steps.
     */
    private fun fetchList(bankId: String, limit: Int?, offset: String?, cursor: String?, filter: String?): Flow<api.client.core.ApiResponse> {
        val req = buildListQuery(bankId, limit, offset, cursor, filter)
        val reqOpts = listResponseOptions()
        if (req.headers[StringLookup.lookup(53707)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53707)] = StringLookup.lookup(53708)
        if (req.headers[StringLookup.lookup(53709)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53709)] = StringLookup.lookup(53708)
        // Like the other fetch functions, this throws IllegalStateException immediately when
        // SharedState.repository is null.
        return SharedState.repository?.query(req, reqOpts) ?: throw IllegalStateException(StringLookup.lookup(53710))
    }

    /**
     * A body-less encoder like ListQueryEncoder, attached to the key-based GET.
     */
    private object GetEncoder {
        fun encodeUnit(jsonPayload: Unit): String {
            val json = JsonProvider.json()
            return json.encodeToString(jsonPayload)
        }
    }

    /**
     * A payload that does not match PageList makes decodeFromString throw a SerializationException
     * inside the response handling.
     */
    private object KeyDetailsDecoder {
        fun decodeKeyDetails(jsonPayload: String): PageList {
            return JsonProvider.json().decodeFromString(PageList.serializer(), jsonPayload)
        }
    }

    /**
     * Builds a GET with no query parameters; key is substituted into its template and the result
     * follows SharedState.key.
     */
    private fun buildGetRequest(key: String): HttpRequest {
        val queries = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + PathBuilder.buildPathWithKey(key)
        val contentType = StringLookup.lookup(53711)
        return HttpRequest(method, url, headers, queries, contentType, null, GetEncoder::encodeUnit)
    }

    private fun keyDetailsResponseOptions(): RequestOptions {
        return RequestOptions(false, KeyDetailsDecoder::decodeKeyDetails)
    }

    /**
     * GET on the key-based path, decoded as the PageList of the charges overviews.
     */
    private fun fetchKeyDetails(key: String): Flow<api.client.core.ApiResponse> {
        val req = buildGetRequest(key)
        val reqOpts = keyDetailsResponseOptions()
        // Same default-header rule as the other fetch functions: a header is set only when it is
        // absent or empty.
        if (req.headers[StringLookup.lookup(53712)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53712)] = StringLookup.lookup(53713)
        if (req.headers[StringLookup.lookup(53714)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53714)] = StringLookup.lookup(53713)
        // A missing repository fails here at call time, not during collection.
        return SharedState.repository?.query(req, reqOpts) ?: throw IllegalStateException(StringLookup.lookup(53715))
    }

    /**
     * A body-less encoder for the status GET.
     */
    private object StatusEncoder {
        fun encodeUnit(jsonPayload: Unit): String {
            val json = JsonProvider.json()
            return json.encodeToString(jsonPayload)
        }
    }

    /**
     * Decodes the status response into FinancialYearOverview.
     */
    private object StatusDecoder {
        fun decodeStatus(jsonPayload: String): FinancialYearOverview {
            return JsonProvider.json().decodeFromString(FinancialYearOverview.serializer(), jsonPayload)
        }
    }

    /**
     * Takes no arguments, so every call targets the same URL: SharedState.key followed by
     * basePath.
     */
    private fun buildStatusRequest(): HttpRequest {
        val queries = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + PathBuilder.basePath
        val contentType = StringLookup.lookup(53716)
        return HttpRequest(method, url, headers, queries, contentType, null, StatusEncoder::encodeUnit)
    }

    private fun statusResponseOptions(): RequestOptions {
        return RequestOptions(false, StatusDecoder::decodeStatus)
    }

    /**
     * With no parameters, the only inputs are SharedState and the default header values.
     */
    private fun fetchStatus(): Flow<api.client.core.ApiResponse> {
        val req = buildStatusRequest()
        val reqOpts = statusResponseOptions()
        if (req.headers[StringLookup.lookup(53717)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53717)] = StringLookup.lookup(53718)
        if (req.headers[StringLookup.lookup(53719)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53719)] = StringLookup.lookup(53718)
        // The exception is thrown before a flow exists, so a caller's flow operators such as catch
        // cannot intercept it.
        return SharedState.repository?.query(req, reqOpts) ?: throw IllegalStateException(StringLookup.lookup(53720))
    }

    /**
     * A body-less encoder for the alias GET.
     */
    private object GetByIdEncoder {
        fun encodeUnit(jsonPayload: Unit): String {
            val json = JsonProvider.json()
            return json.encodeToString(jsonPayload)
        }
    }

    /**
     * Decodes the alias response into AliasDetails.
     */
    private object AliasDetailsDecoder {
        fun decodeAliasDetails(jsonPayload: String): AliasDetails {
            return JsonProvider.json().decodeFromString(AliasDetails.serializer(), jsonPayload)
        }
    }

    /**
     * The alias argument is substituted into its template. The function name refers to an id, but
     * the value it places is the alias.
     */
    private fun buildGetByIdRequest(alias: String): HttpRequest {
        val queries = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + PathBuilder.buildPathWithAlias(alias)
        val contentType = StringLookup.lookup(53721)
        return HttpRequest(method, url, headers, queries, contentType, null, GetByIdEncoder::encodeUnit)
    }

    private fun aliasDetailsResponseOptions(): RequestOptions {
        return RequestOptions(false, AliasDetailsDecoder::decodeAliasDetails)
    }

    /**
     * Connects buildGetByIdRequest and AliasDetailsDecoder, using the shared header and repository
     * steps.
     */
    private fun fetchAliasDetails(alias: String): Flow<api.client.core.ApiResponse> {
        val req = buildGetByIdRequest(alias)
        val reqOpts = aliasDetailsResponseOptions()
        if (req.headers[StringLookup.lookup(53722)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53722)] = StringLookup.lookup(53723)
        if (req.headers[StringLookup.lookup(53724)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53724)] = StringLookup.lookup(53723)
        return SharedState.repository?.query(req, reqOpts) ?: throw IllegalStateException(StringLookup.lookup(53725))
    }

    /**
     * A body-less encoder for the summary GET.
     */
    private object SummaryEncoder {
        fun encodeUnit(jsonPayload: Unit): String {
            val json = JsonProvider.json()
            return json.encodeToString(jsonPayload)
        }
    }

    /**
     * Decodes the summary response into DownloadFormatList.
     */
    private object SummaryDecoder {
        fun decodeSummary(jsonPayload: String): DownloadFormatList {
            return JsonProvider.json().decodeFromString(DownloadFormatList.serializer(), jsonPayload)
        }
    }

    /**
     * Like the status request, this takes no input and targets SharedState.key followed by the
     * fixed versionPath.
     */
    private fun buildSummaryRequest(): HttpRequest {
        val queries = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + PathBuilder.versionPath
        val contentType = StringLookup.lookup(53726)
        return HttpRequest(method, url, headers, queries, contentType, null, SummaryEncoder::encodeUnit)
    }

    private fun summaryResponseOptions(): RequestOptions {
        return RequestOptions(false, SummaryDecoder::decodeSummary)
    }

    /**
     * The request is parameterless, so each call produces an identical request apart from any
     * change in SharedState.
     */
    private fun fetchSummary(): Flow<api.client.core.ApiResponse> {
        val req = buildSummaryRequest()
        val reqOpts = summaryResponseOptions()
        if (req.headers[StringLookup.lookup(53727)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53727)] = StringLookup.lookup(53728)
        if (req.headers[StringLookup.lookup(53729)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53729)] = StringLookup.lookup(53728)
        return SharedState.repository?.query(req, reqOpts) ?: throw IllegalStateException(StringLookup.lookup(53730))
    }

    /**
     * A body-less encoder for the download batch GET.
     */
    private object GetByKeyEncoder {
        fun encodeUnit(jsonPayload: Unit): String {
            val json = JsonProvider.json()
            return json.encodeToString(jsonPayload)
        }
    }

    /**
     * Decodes the download batch response into DownloadBatch.
     */
    private object DownloadBatchDecoder {
        fun decodeDownloadBatch(jsonPayload: String): DownloadBatch {
            return JsonProvider.json().decodeFromString(DownloadBatch.serializer(), jsonPayload)
        }
    }

    /**
     * token is placed through buildPathWithToken; no query parameters are added.
     */
    private fun buildGetByKeyRequest(token: String): HttpRequest {
        val queries = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + PathBuilder.buildPathWithToken(token)
        val contentType = StringLookup.lookup(53731)
        return HttpRequest(method, url, headers, queries, contentType, null, GetByKeyEncoder::encodeUnit)
    }

    private fun downloadBatchResponseOptions(): RequestOptions {
        return RequestOptions(false, DownloadBatchDecoder::decodeDownloadBatch)
    }

    /**
     * Connects the token request to DownloadBatchDecoder and then queries the repository.
     */
    private fun fetchDownloadBatch(token: String): Flow<api.client.core.ApiResponse> {
        val req = buildGetByKeyRequest(token)
        val reqOpts = downloadBatchResponseOptions()
        if (req.headers[StringLookup.lookup(53732)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53732)] = StringLookup.lookup(53733)
        if (req.headers[StringLookup.lookup(53734)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53734)] = StringLookup.lookup(53733)
        return SharedState.repository?.query(req, reqOpts) ?: throw IllegalStateException(StringLookup.lookup(53735))
    }

    /**
     * A body-less encoder for the tax year list GET.
     */
    private object GetByNameEncoder {
        fun encodeUnit(jsonPayload: Unit): String {
            val json = JsonProvider.json()
            return json.encodeToString(jsonPayload)
        }
    }

    /**
     * Decodes the tax year list response into TaxYearList.
     */
    private object TaxYearListDecoder {
        fun decodeTaxYearList(jsonPayload: String): TaxYearList {
            return JsonProvider.json().decodeFromString(TaxYearList.serializer(), jsonPayload)
        }
    }

    /**
     * subject is placed through buildPathWithSubject; the request has no body and no query
     * parameters.
     */
    private fun buildGetByNameRequest(subject: String): HttpRequest {
        val queries = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + PathBuilder.buildPathWithSubject(subject)
        val contentType = StringLookup.lookup(53736)
        return HttpRequest(method, url, headers, queries, contentType, null, GetByNameEncoder::encodeUnit)
    }

    private fun taxYearListResponseOptions(): RequestOptions {
        return RequestOptions(false, TaxYearListDecoder::decodeTaxYearList)
    }

    /**
     * Uses its own header names, looked up separately from those in the other fetch functions,
     * under the same fill-if-empty rule.
     */
    private fun fetchTaxYearList(subject: String): Flow<api.client.core.ApiResponse> {
        val req = buildGetByNameRequest(subject)
        val reqOpts = taxYearListResponseOptions()
        if (req.headers[StringLookup.lookup(53693)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53693)] = StringLookup.lookup(53694)
        if (req.headers[StringLookup.lookup(53695)].isNullOrEmpty())
            req.headers[StringLookup.lookup(53695)] = StringLookup.lookup(53694)
        return SharedState.repository?.query(req, reqOpts) ?: throw IllegalStateException(StringLookup.lookup(53696))
    }

    /**
     * Emits Unit for a successful response. The response body is never inspected, so only the
     * category decides the outcome.
     */
    fun postVoid(path: String, body: TransactionFilter): Flow<Unit> {
        val inner = fetchPostVoid(path, body)
        return inner.map { result ->
            when (result.category) {
                // No cast to SuccessResponse is needed here, because no body is returned.
                ResponseCategory.Success -> Unit
                // Informational and redirection responses are not treated as results. Either one
                // ends the flow with UnsupportedOperationException.
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(25878))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(25877))
                ResponseCategory.ClientError -> {
                    // The cast relies on the ClientError category being carried by a
                    // ClientErrorResponse; any other type would throw ClassCastException here.
                    var errorResp = result as ClientErrorResponse
                    val emsg = StringLookup.lookup(25871)
                    val emessident = StringLookup.lookup(25872)
                    // The message is built from a prefix, the status code, a separator, and the
                    // server message or a fallback text when that message is null. For example,
                    // status 404 with a null message gives prefix + "404" + separator + fallback.
                    // The status code and the whole response are attached as well.
                    throw ClientException(StringLookup.lookup(25876) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
                ResponseCategory.ServerError -> {
                    var errorResp = result as ServerErrorResponse
                    val emsg = StringLookup.lookup(25871)
                    val emessident = StringLookup.lookup(25872)
                    // Same message layout as the client branch but with a different prefix, raised
                    // as ServerException.
                    throw ServerException(StringLookup.lookup(25874) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The paging and filter arguments pass straight through to fetchList. Null values simply drop
     * out of the query.
     */
    fun listItems(bankId: String, limit: Int?, offset: String?, cursor: String?, filter: String?): Flow<ProductRecord2> {
        val inner = fetchList(bankId, limit, offset, cursor, filter)
        return inner.map { result ->
            when (result.category) {
                ResponseCategory.Success -> {
                    var successResp = result as SuccessResponse
                    // The body is expected to be what ListResponseDecoder produced; a body of
                    // another type would raise ClassCastException inside the flow.
                    successResp.body as ProductRecord2
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(47168))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(47167))
                ResponseCategory.ClientError -> {
                    var errorResp = result as ClientErrorResponse
                    val emsg = StringLookup.lookup(47161)
                    val emessident = StringLookup.lookup(47162)
                    throw ClientException(StringLookup.lookup(47166) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
                ResponseCategory.ServerError -> {
                    var errorResp = result as ServerErrorResponse
                    val emsg = StringLookup.lookup(47161)
                    val emessident = StringLookup.lookup(47162)
                    // A 5xx response ends the flow with ServerException, which carries the status
                    // code and the response for callers that need details.
                    throw ServerException(StringLookup.lookup(47164) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits the PageList decoded for key. Errors map to exceptions the same way as in postVoid.
     */
    fun getKeyDetails(key: String): Flow<PageList> {
        val inner = fetchKeyDetails(key)
        return inner.map { result ->
            when (result.category) {
                ResponseCategory.Success -> {
                    var successResp = result as SuccessResponse
                    // The cast holds as long as the repository stores the output of
                    // KeyDetailsDecoder as the body.
                    successResp.body as PageList
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(42217))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(42216))
                ResponseCategory.ClientError -> {
                    var errorResp = result as ClientErrorResponse
                    val emsg = StringLookup.lookup(42210)
                    val emessident = StringLookup.lookup(42211)
                    throw ClientException(StringLookup.lookup(42215) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
                ResponseCategory.ServerError -> {
                    var errorResp = result as ServerErrorResponse
                    val emsg = StringLookup.lookup(42210)
                    val emessident = StringLookup.lookup(42211)
                    throw ServerException(StringLookup.lookup(42213) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits the FinancialYearOverview from the fixed status path. The error branches differ from
     * the others only in their looked-up message texts.
     */
    fun getStatus(): Flow<FinancialYearOverview> {
        val inner = fetchStatus()
        return inner.map { result ->
            when (result.category) {
                ResponseCategory.Success -> {
                    var successResp = result as SuccessResponse
                    // The success value is the decoded body, cast to FinancialYearOverview before
                    // it is emitted.
                    successResp.body as FinancialYearOverview
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(390))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(389))
                ResponseCategory.ClientError -> {
                    var errorResp = result as ClientErrorResponse
                    val emsg = StringLookup.lookup(383)
                    val emessident = StringLookup.lookup(384)
                    // For example, status 401 with the message "denied" gives prefix + "401" +
                    // separator + "denied"; the fallback is used only when the message is null.
                    throw ClientException(StringLookup.lookup(388) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
                ResponseCategory.ServerError -> {
                    var errorResp = result as ServerErrorResponse
                    val emsg = StringLookup.lookup(383)
                    val emessident = StringLookup.lookup(384)
                    throw ServerException(StringLookup.lookup(386) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits AliasDetails for the given alias; the response handling matches the other public
     * functions.
     */
    fun getAliasDetails(alias: String): Flow<AliasDetails> {
        val inner = fetchAliasDetails(alias)
        return inner.map { result ->
            when (result.category) {
                ResponseCategory.Success -> {
                    var successResp = result as SuccessResponse
                    // The body is cast to AliasDetails, matching the decoder set in
                    // aliasDetailsResponseOptions.
                    successResp.body as AliasDetails
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(49939))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(49938))
                ResponseCategory.ClientError -> {
                    var errorResp = result as ClientErrorResponse
                    val emsg = StringLookup.lookup(49932)
                    val emessident = StringLookup.lookup(49933)
                    throw ClientException(StringLookup.lookup(49937) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
                ResponseCategory.ServerError -> {
                    var errorResp = result as ServerErrorResponse
                    val emsg = StringLookup.lookup(49932)
                    val emessident = StringLookup.lookup(49933)
                    throw ServerException(StringLookup.lookup(49935) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits the DownloadFormatList from the fixed summary path.
     */
    fun getSummary(): Flow<DownloadFormatList> {
        val inner = fetchSummary()
        return inner.map { result ->
            when (result.category) {
                ResponseCategory.Success -> {
                    var successResp = result as SuccessResponse
                    // If the body is not a DownloadFormatList, a ClassCastException surfaces to
                    // the collector.
                    successResp.body as DownloadFormatList
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(17566))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(17565))
                ResponseCategory.ClientError -> {
                    var errorResp = result as ClientErrorResponse
                    val emsg = StringLookup.lookup(17559)
                    val emessident = StringLookup.lookup(17560)
                    throw ClientException(StringLookup.lookup(17564) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
                ResponseCategory.ServerError -> {
                    var errorResp = result as ServerErrorResponse
                    val emsg = StringLookup.lookup(17559)
                    val emessident = StringLookup.lookup(17560)
                    throw ServerException(StringLookup.lookup(17562) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits the DownloadBatch identified by token; an empty token is substituted as is.
     */
    fun getDownloadBatch(token: String): Flow<DownloadBatch> {
        val inner = fetchDownloadBatch(token)
        return inner.map { result ->
            when (result.category) {
                ResponseCategory.Success -> {
                    var successResp = result as SuccessResponse
                    successResp.body as DownloadBatch
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(10903))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(10902))
                ResponseCategory.ClientError -> {
                    var errorResp = result as ClientErrorResponse
                    val emsg = StringLookup.lookup(10896)
                    val emessident = StringLookup.lookup(10897)
                    // A 4xx response on this endpoint ends the flow with ClientException, built
                    // from this endpoint's own message texts.
                    throw ClientException(StringLookup.lookup(10901) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
                ResponseCategory.ServerError -> {
                    var errorResp = result as ServerErrorResponse
                    val emsg = StringLookup.lookup(10896)
                    val emessident = StringLookup.lookup(10897)
                    throw ServerException(StringLookup.lookup(10899) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits the TaxYearList for subject, using the same category mapping and IO dispatching as
     * every other public function here.
     */
    fun getTaxYearList(subject: String): Flow<TaxYearList> {
        val inner = fetchTaxYearList(subject)
        return inner.map { result ->
            when (result.category) {
                ResponseCategory.Success -> {
                    var successResp = result as SuccessResponse
                    // The success value is the decoded body, cast to TaxYearList.
                    successResp.body as TaxYearList
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(31590))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(31589))
                ResponseCategory.ClientError -> {
                    var errorResp = result as ClientErrorResponse
                    val emsg = StringLookup.lookup(31583)
                    val emessident = StringLookup.lookup(31584)
                    throw ClientException(StringLookup.lookup(31588) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
                ResponseCategory.ServerError -> {
                    var errorResp = result as ServerErrorResponse
                    val emsg = StringLookup.lookup(31583)
                    val emessident = StringLookup.lookup(31584)
                    // The server-error branch attaches the status code and the full response so
                    // that callers can inspect the failure.
                    throw ServerException(StringLookup.lookup(31586) + errorResp.statusCode + emsg + (errorResp.message ?: emessident), errorResp.statusCode, result)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

}

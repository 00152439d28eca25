/*
 * Builds GET requests for a page fetch and a search, hands each to the repository held in
 * SharedState, and turns the resulting stream of ApiResponse values into typed results. Each
 * public call first builds an HttpRequest and pairs it with RequestOptions whose parser decodes
 * the JSON body. It then fills two default headers and asks the repository for a Flow. PageFlow
 * and DetailFlow wrap that flow, passing successful payloads through and throwing for every other
 * response category, and flowOn moves that upstream work to Dispatchers.IO. PathEncoder supplies
 * both the fixed search path and the encoded page path.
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
import app.model10.PageDto
import app.model10.SearchResult
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString
import java.net.URLEncoder

class PageApi2: BaseApiClient() {


    // ── Page ──────────────────────────────────────────────────────────────────

    /**
     * Builds the HTTP request descriptor for a page fetch; the path parameter
     * is substituted into the path template by [PathEncoder.encodePath].
     */
    private fun buildPageRequest(pathParam: String): HttpRequest {
        // Starts empty: a page fetch sends no query parameters, only the encoded path.
        val localVariableQuery = mutableMapOf<String, List<String>>()
        // Left mutable and empty so fetchPage can add its default headers to this same map after
        // the request is built.
        val localVariableHeaders = mutableMapOf<String, String>()

        return HttpRequest(
            method      = HttpMethod.GET,
            path        = SharedState.key + PathEncoder.encodePath(pathParam),
            headers     = localVariableHeaders,
            queryParameters = localVariableQuery,
            name        = StringLookup.lookup(53502),
            body        = null,
            serializer  = { it: Unit ->
                val json = JsonProvider.json
                json.encodeToString(it)
            }
        )
    }

    /**
     * The parser decodes the response text into PageDto; the casts in PageFlow expect
     * SuccessResponse.data to be that type.
     */
    private fun pageResponseConfig(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = {
                JsonProvider.json.decodeFromString(PageDto.serializer(), it)
            },
        )
    }

    /**
     * Everything in this run block executes when loadPage is called, not when the flow is
     * collected, so a missing repository or a null query result throws IllegalStateException
     * straight to the caller.
     */
    private fun fetchPage(pathParam: String): Flow<PageDto> =
        buildPageRequest(pathParam).run {

            val options = pageResponseConfig()

            // Both headers fall back to the same value when missing or empty
            val headerKey = StringLookup.lookup(53503)
            val defaultHeaderValue = StringLookup.lookup(53504)
            // isNullOrEmpty keeps a header that already has a non-empty value; an empty string is
            // overwritten just like a missing one.
            if (headers[headerKey].isNullOrEmpty()) headers[headerKey] = defaultHeaderValue
            val otherHeaderKey = StringLookup.lookup(53505)
            if (headers[otherHeaderKey].isNullOrEmpty()) headers[otherHeaderKey] = defaultHeaderValue

            val repository = SharedState.repository
            if (repository != null) {
                // The elvis throw covers a repository that returns no flow, reusing the same
                // message as the null-repository branch below.
                val flow = repository.query(this, options) ?: throw IllegalStateException(StringLookup.lookup(53506))
                // flowOn moves the repository flow and PageFlow's mapping onto Dispatchers.IO,
                // while values still reach the downstream collector in its own context.
                PageFlow(flow).flowOn(Dispatchers.IO)
            } else {
                throw IllegalStateException(StringLookup.lookup(53506))
            }
        }

    /** Loads the page for the given path parameter. */
    fun loadPage(pathParam: String): Flow<PageDto> = fetchPage(pathParam)

    // ── Search ────────────────────────────────────────────────────────────────

    /**
     * Builds the HTTP request descriptor for a search fetch.
     * The optional query parameters are left out when null.
     */
    private fun buildSearchRequest(
        query: String,
        firstOption: String?,
        secondOption: String?,
        thirdOption: String?,
    ): HttpRequest {

        val localVariableQuery = mutableMapOf<String, List<String>>()
        // The query parameter is always sent, wrapped in a one-element list; the string template
        // yields the same text as query.
        localVariableQuery.also { it[StringLookup.lookup(53507)] = listOf("$query") }
        // Only null skips an option; an empty string is still sent with an empty value. For
        // example, search("x", null, "", "z") yields three query entries.
        if (firstOption != null) localVariableQuery.also { it[StringLookup.lookup(53508)] = listOf(firstOption) }
        if (secondOption != null) localVariableQuery.also { it[StringLookup.lookup(53509)] = listOf(secondOption) }
        if (thirdOption != null) localVariableQuery.also { it[StringLookup.lookup(53510)] = listOf(thirdOption) }
        val localVariableHeaders = mutableMapOf<String, String>()

        // Unlike the page request, the path is the fixed basePath with no substitution, so all
        // variable input travels in the query map.
        return HttpRequest(
            method      = HttpMethod.GET,
            path        = SharedState.key + PathEncoder.basePath,
            headers     = localVariableHeaders,
            queryParameters = localVariableQuery,
            name        = StringLookup.lookup(53511),
            body        = null,
            serializer  = { it: Unit ->
                val json = JsonProvider.json
                json.encodeToString(it)
            }
        )
    }

    /**
     * Same shape as pageResponseConfig, but it decodes into SearchResult, which DetailFlow's cast
     * expects.
     */
    private fun searchResponseConfig(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = {
                JsonProvider.json.decodeFromString(SearchResult.serializer(), it)
            },
        )
    }

    private fun fetchSearch(
        query: String,
        firstOption: String?,
        secondOption: String?,
        thirdOption: String?,
    ): Flow<SearchResult> =
        buildSearchRequest(query, firstOption, secondOption, thirdOption).run {

            // Search follows the same order as fetchPage: build the request, attach options, fill
            // the default headers, then query the repository.
            val options = searchResponseConfig()

            // Both headers fall back to the same value when missing or empty
            val headerKey = StringLookup.lookup(53512)
            val defaultHeaderValue = StringLookup.lookup(53513)
            if (headers[headerKey].isNullOrEmpty()) headers[headerKey] = defaultHeaderValue
            val otherHeaderKey = StringLookup.lookup(53514)
            if (headers[otherHeaderKey].isNullOrEmpty()) headers[otherHeaderKey] = defaultHeaderValue


            val repository = SharedState.repository
            if (repository != null) {
                // As with pages, a null repository and a null flow both throw the same
                // IllegalStateException, eagerly when search is called.
                val flow = repository.query(this, options) ?: throw IllegalStateException(StringLookup.lookup(53515))
                // Search results are mapped by DetailFlow, not PageFlow, because DetailFlow is the
                // wrapper typed to SearchResult.
                DetailFlow(flow).flowOn(Dispatchers.IO)
            } else {
                throw IllegalStateException(StringLookup.lookup(53515))
            }
        }

    /** Runs a search; the optional parameters are omitted from the query when null. */
    fun search(query: String, firstOption: String?, secondOption: String?, thirdOption: String?): Flow<SearchResult> =
        fetchSearch(query, firstOption, secondOption, thirdOption)


    /** Maps each [ApiResponse] to a [PageDto]; every category other than success throws. */
    class PageFlow(private val responses: Flow<ApiResponse>) : Flow<PageDto> {

        override suspend fun collect(collector: FlowCollector<PageDto>) {
            // Each response from upstream passes through PageFlowCollector, so any exception it
            // throws ends collection of the whole flow.
            responses.collect(PageFlowCollector(collector))
        }

        private class PageFlowCollector(private val collector: FlowCollector<PageDto>) : FlowCollector<ApiResponse> {

            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Informational ->
                        throw UnsupportedOperationException(StringLookup.lookup(31659))

                    // Success is the only branch that emits; both casts throw ClassCastException
                    // if the response object or its data has another type.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as PageDto)

                    ResponseCategory.Redirection ->
                        throw UnsupportedOperationException(StringLookup.lookup(31658))

                    ResponseCategory.ClientError -> {
                        // Example: status 404 with a null message builds lookup(31657) + "404" +
                        // lookup(31652) + lookup(31653), and the response itself is attached to
                        // the exception.
                        val status = (value as ClientErrorResponse).statusCode
                        throw ClientException(
                            StringLookup.lookup(31657) + status + StringLookup.lookup(31652) + (value.message ?: StringLookup.lookup(31653)),
                            value.statusCode,
                            value
                        )
                    }

                    // Uses the same message layout as client errors, but with its own prefix and a
                    // ServerException.
                    ResponseCategory.ServerError -> {
                        val status = (value as ServerErrorResponse).statusCode
                        throw ServerException(
                            StringLookup.lookup(31655) + status + StringLookup.lookup(31652) + (value.message ?: StringLookup.lookup(31653)),
                            value.statusCode,
                            value
                        )
                    }
                }
            }
        }
    }

    /** Maps each [ApiResponse] to a [SearchResult]; every category other than success throws. */
    class DetailFlow(private val responses: Flow<ApiResponse>) : Flow<SearchResult> {

        override suspend fun collect(collector: FlowCollector<SearchResult>) {
            // The upstream flow is only collected when this collect runs, so each collection of
            // DetailFlow collects the repository flow again.
            responses.collect(DetailFlowCollector(collector))
        }

        private class DetailFlowCollector(private val collector: FlowCollector<SearchResult>) : FlowCollector<ApiResponse> {

            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Informational ->
                        throw UnsupportedOperationException(StringLookup.lookup(12571))

                    // As in PageFlow, only Success emits, and it relies on the data being a
                    // SearchResult.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as SearchResult)

                    ResponseCategory.Redirection ->
                        throw UnsupportedOperationException(StringLookup.lookup(12570))

                    ResponseCategory.ClientError -> {
                        // The message is built as prefix, status code, separator, then the
                        // response message or a fallback when that message is null.
                        val status = (value as ClientErrorResponse).statusCode
                        throw ClientException(
                            StringLookup.lookup(12569) + status + StringLookup.lookup(12564) + (value.message ?: StringLookup.lookup(12565)),
                            value.statusCode,
                            value
                        )
                    }

                    ResponseCategory.ServerError -> {
                        val status = (value as ServerErrorResponse).statusCode
                        throw ServerException(
                            StringLookup.lookup(12567) + status + StringLookup.lookup(12564) + (value.message ?: StringLookup.lookup(12565)),
                            value.statusCode,
                            value
                        )
                    }
                }
            }
        }
    }


    object PathEncoder{

        /**
         * Evaluated once, when PathEncoder is first used, and shared by every search request.
         */
        val basePath: String = StringLookup.lookup(28004)

        /** Substitutes the path parameter into the page path template. */
        fun encodePath(pathParam: String):String {
            // replace swaps every occurrence of the placeholder and inserts pathParam percent-encoded as one segment.
            val encoded = URLEncoder.encode(pathParam, "UTF-8").replace("+", "%20").replace(".", "%2E")
            // For example, "a b.c" becomes "a+b.c" from URLEncoder, then "a%20b%2Ec" after the two
            // replaces. A slash is already turned into %2F by URLEncoder, so it cannot split the
            // segment.
            return StringLookup.lookup(28006).replace(StringLookup.lookup(28007), encoded)
        }
    }
}

/*
 * Each public fetch builds a GET request whose path is SharedState.key followed by a RoutePaths
 * segment, fills in two default headers, and passes the request, along with a JSON-decoding
 * parser, to SharedState.repository, which returns a flow of ApiResponse. That flow is wrapped in
 * an adapter flow for its endpoint, whose collector turns each response into an emitted model or a
 * thrown exception, and the result is moved onto Dispatchers.IO. SharedState.key and
 * SharedState.repository are read when the fetch method is called, not when the flow is collected,
 * so both must be set first. Three fetches decode CountryList2 and one decodes CallingCodes.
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
import app.model10.CallingCodes
import app.model10.CountryList2
import app.strings.bk_2
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString

/**
 * Issues GET requests against four route segments and unwraps each response
 * into its model, throwing for non-success categories. Results are produced on
 * the IO dispatcher.
 */
class ResourceFetcher : BaseApiClient() {


    /**
     * Builds the request and queries the repository as soon as it is called, so a null
     * SharedState.repository throws IllegalStateException here, before any flow exists to collect.
     */
    fun fetchFirst(): Flow<CountryList2> {
        val request = buildFirstRequest()
        val responseFlow = fetchFirstHandler(request)
        // flowOn moves the repository flow and the category mapping in FirstResponseFlow onto the
        // IO dispatcher, while the caller's collector still receives the model in its own context.
        return FirstResponseFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Starts with empty query and header maps; the header map must be mutable because
     * fetchFirstHandler writes defaults into request.headers afterwards.
     */
    private fun buildFirstRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // The path is built by concatenation with no separator added, so any separator needed must
        // already be part of SharedState.key or the segment.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + RoutePaths.firstSegment,
            headers = headers,
            queryParameters = queryParams,
            name = bk_2.a(55677),
            body = null,
            serializer = { body: Unit -> JsonProvider.json().encodeToString(body) }
        )
    }

    /**
     * Attaches the success-body decoder and default headers, then returns the shared repository's
     * flow unchanged.
     */
    private fun fetchFirstHandler(
        request: HttpRequest
    ): Flow<ApiResponse> {
        // The parser receives the raw response text and decodes it with CountryList2's generated
        // serializer; FirstResponseCollector later casts SuccessResponse.data to CountryList2, so
        // the two types must agree.
        val parser = RequestOptions(false) { data: String ->
            JsonProvider.json().decodeFromString(CountryList2.serializer(), data)
        }

        // Both header keys get the same default value, but only when the key is absent or maps to
        // an empty string, and a non-empty value is kept. The writes go into request.headers in
        // place, so the HttpRequest passed in is changed as a side effect.
        val firstHeaderValue = request.headers[bk_2.a(55678)]
        if (firstHeaderValue.isNullOrEmpty())
            request.headers[bk_2.a(55678)] = bk_2.a(55679)
        val secondHeaderValue = request.headers[bk_2.a(55680)]
        if (secondHeaderValue.isNullOrEmpty())
            request.headers[bk_2.a(55680)] = bk_2.a(55679)

        // With no repository installed in SharedState, this fails at once with
        // IllegalStateException instead of returning an empty flow.
        return SharedState.repository?.query(request, parser)
            ?: throw IllegalStateException(bk_2.a(55681))
    }

    /**
     * Follows the same sequence as fetchFirst against secondSegment, with its own request name,
     * header keys and error texts.
     */
    fun fetchSecond(): Flow<CountryList2> {
        val request = buildSecondRequest()
        val responseFlow = fetchSecondHandler(request)
        return SecondResponseFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    private fun buildSecondRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + RoutePaths.secondSegment,
            headers = headers,
            queryParameters = queryParams,
            name = bk_2.a(55682),
            body = null,
            serializer = { body: Unit -> JsonProvider.json().encodeToString(body) }
        )
    }

    /**
     * Differs from fetchFirstHandler only in the header keys, default value and failure message it
     * takes from bk_2; the decoded type is again CountryList2.
     */
    private fun fetchSecondHandler(
        request: HttpRequest
    ): Flow<ApiResponse> {
        val parser = RequestOptions(false) { data: String ->
            JsonProvider.json().decodeFromString(CountryList2.serializer(), data)
        }

        val firstHeaderValue = request.headers[bk_2.a(55683)]
        if (firstHeaderValue.isNullOrEmpty())
            request.headers[bk_2.a(55683)] = bk_2.a(55684)
        val secondHeaderValue = request.headers[bk_2.a(55685)]
        if (secondHeaderValue.isNullOrEmpty())
            request.headers[bk_2.a(55685)] = bk_2.a(55684)

        return SharedState.repository?.query(request, parser)
            ?: throw IllegalStateException(bk_2.a(55686))
    }

    /**
     * This is the one fetch that yields CallingCodes, so the parser in fetchThirdHandler and the
     * cast in ThirdResponseCollector must change together if this type changes.
     */
    fun fetchThird(): Flow<CallingCodes> {
        val request = buildThirdRequest()
        val responseFlow = fetchThirdHandler(request)
        return ThirdResponseFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    private fun buildThirdRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + RoutePaths.thirdSegment,
            headers = headers,
            queryParameters = queryParams,
            name = bk_2.a(55687),
            body = null,
            serializer = { body: Unit -> JsonProvider.json().encodeToString(body) }
        )
    }

    private fun fetchThirdHandler(
        request: HttpRequest
    ): Flow<ApiResponse> {
        // Decodes into CallingCodes, the type that ThirdResponseCollector casts
        // SuccessResponse.data to.
        val parser = RequestOptions(false) { data: String ->
            JsonProvider.json().decodeFromString(CallingCodes.serializer(), data)
        }

        val firstHeaderValue = request.headers[bk_2.a(55688)]
        if (firstHeaderValue.isNullOrEmpty())
            request.headers[bk_2.a(55688)] = bk_2.a(55689)
        val secondHeaderValue = request.headers[bk_2.a(55690)]
        if (secondHeaderValue.isNullOrEmpty())
            request.headers[bk_2.a(55690)] = bk_2.a(55689)

        return SharedState.repository?.query(request, parser)
            ?: throw IllegalStateException(bk_2.a(55691))
    }

    /**
     * Targets fourthSegment and decodes CountryList2, like the first two fetches.
     */
    fun fetchFourth(): Flow<CountryList2> {
        val request = buildFourthRequest()
        val responseFlow = fetchFourthHandler(request)
        return FourthResponseFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    private fun buildFourthRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + RoutePaths.fourthSegment,
            headers = headers,
            queryParameters = queryParams,
            name = bk_2.a(55692),
            body = null,
            serializer = { body: Unit -> JsonProvider.json().encodeToString(body) }
        )
    }

    private fun fetchFourthHandler(
        request: HttpRequest
    ): Flow<ApiResponse> {
        val parser = RequestOptions(false) { data: String ->
            JsonProvider.json().decodeFromString(CountryList2.serializer(), data)
        }

        val firstHeaderValue = request.headers[bk_2.a(55693)]
        if (firstHeaderValue.isNullOrEmpty())
            request.headers[bk_2.a(55693)] = bk_2.a(55694)
        val secondHeaderValue = request.headers[bk_2.a(55695)]
        if (secondHeaderValue.isNullOrEmpty())
            request.headers[bk_2.a(55695)] = bk_2.a(55694)

        return SharedState.repository?.query(request, parser)
            ?: throw IllegalStateException(bk_2.a(55696))
    }


    /**
     * Holds the segments appended to SharedState.key; the values are read from bk_2 when the
     * object is initialized, on its first access.
     */
    object RoutePaths {
        val firstSegment = bk_2.a(21250)
        val secondSegment = bk_2.a(21251)
        val thirdSegment = bk_2.a(21252)
        private val fifthSegment = bk_2.a(21253)
        val fourthSegment = bk_2.a(21254)
    }

    /**
     * Adapts the repository's ApiResponse flow into a flow of CountryList2 without buffering, so
     * each upstream response is handled inside the upstream's own emit call.
     */
    class FirstResponseFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<CountryList2> {
        /**
         * A new FirstResponseCollector wraps the downstream collector on every collect call, so no
         * state carries over between collections.
         */
        override suspend fun collect(collector: FlowCollector<CountryList2>) {
            flow.collect(FirstResponseCollector(collector))
        }

        private class FirstResponseCollector(
            private val collector: FlowCollector<CountryList2>
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                // Each branch below either emits exactly one model or throws. A throw propagates
                // out of the upstream emit and ends the collection, so later responses from the
                // same upstream are never seen.
                when (value.category) {
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(bk_2.a(33586))
                    }
                    // The casts assume that a Success category always arrives as a SuccessResponse
                    // whose data is a CountryList2; a mismatch fails with ClassCastException
                    // rather than an API exception.
                    ResponseCategory.Success -> {
                        val result = (value as SuccessResponse).data
                        collector.emit(result as CountryList2)
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(bk_2.a(33585))
                    }
                    // The message joins a prefix, the status code, domain and either the response
                    // message or errText. For example, statusCode 404 with a null message gives
                    // the prefix, then 404, then domain, then errText. The exception also carries
                    // the code and the full response.
                    ResponseCategory.ClientError -> {
                        val domain = bk_2.a(33579)
                        val errText = bk_2.a(33580)
                        throw ClientException(
                            bk_2.a(33584) + (value as ClientErrorResponse).statusCode + domain + (value.message ?: errText),
                            value.statusCode,
                            value
                        )
                    }
                    // Built like the ClientError case, but with a different prefix and as a
                    // ServerException; domain and errText are the same values that branch uses.
                    ResponseCategory.ServerError -> {
                        val domain = bk_2.a(33579)
                        val errText = bk_2.a(33580)
                        throw ServerException(
                            bk_2.a(33582) + (value as ServerErrorResponse).statusCode + domain + (value.message ?: errText),
                            value.statusCode,
                            value
                        )
                    }
                }
            }
        }
    }

    /**
     * Same adapter as FirstResponseFlow, with its own bk_2 message texts.
     */
    class SecondResponseFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<CountryList2> {
        override suspend fun collect(collector: FlowCollector<CountryList2>) {
            flow.collect(SecondResponseCollector(collector))
        }

        private class SecondResponseCollector(
            private val collector: FlowCollector<CountryList2>
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(bk_2.a(42867))
                    }
                    ResponseCategory.Success -> {
                        val result = (value as SuccessResponse).data
                        collector.emit(result as CountryList2)
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(bk_2.a(42866))
                    }
                    ResponseCategory.ClientError -> {
                        val domain = bk_2.a(42860)
                        val errText = bk_2.a(42861)
                        throw ClientException(
                            bk_2.a(42865) + (value as ClientErrorResponse).statusCode + domain + (value.message ?: errText),
                            value.statusCode,
                            value
                        )
                    }
                    ResponseCategory.ServerError -> {
                        val domain = bk_2.a(42860)
                        val errText = bk_2.a(42861)
                        throw ServerException(
                            bk_2.a(42863) + (value as ServerErrorResponse).statusCode + domain + (value.message ?: errText),
                            value.statusCode,
                            value
                        )
                    }
                }
            }
        }
    }

    /**
     * Adapter for CallingCodes; apart from the target type and the message texts, it maps
     * categories exactly as FirstResponseFlow does.
     */
    class ThirdResponseFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<CallingCodes> {
        override suspend fun collect(collector: FlowCollector<CallingCodes>) {
            flow.collect(ThirdResponseCollector(collector))
        }

        private class ThirdResponseCollector(
            private val collector: FlowCollector<CallingCodes>
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(bk_2.a(9374))
                    }
                    ResponseCategory.Success -> {
                        val result = (value as SuccessResponse).data
                        // If the decoder in fetchThirdHandler is switched to another type, this
                        // cast fails at collection time.
                        collector.emit(result as CallingCodes)
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(bk_2.a(9373))
                    }
                    ResponseCategory.ClientError -> {
                        val domain = bk_2.a(9367)
                        val errText = bk_2.a(9368)
                        throw ClientException(
                            bk_2.a(9372) + (value as ClientErrorResponse).statusCode + domain + (value.message ?: errText),
                            value.statusCode,
                            value
                        )
                    }
                    ResponseCategory.ServerError -> {
                        val domain = bk_2.a(9367)
                        val errText = bk_2.a(9368)
                        throw ServerException(
                            bk_2.a(9370) + (value as ServerErrorResponse).statusCode + domain + (value.message ?: errText),
                            value.statusCode,
                            value
                        )
                    }
                }
            }
        }
    }

    /**
     * Adapter for the fourth endpoint, with FirstResponseFlow's category handling and its own
     * message texts.
     */
    class FourthResponseFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<CountryList2> {
        override suspend fun collect(collector: FlowCollector<CountryList2>) {
            flow.collect(FourthResponseCollector(collector))
        }

        private class FourthResponseCollector(
            private val collector: FlowCollector<CountryList2>
        ) : FlowCollector<ApiResponse> {
            /**
             * Informational and Redirection responses are not followed or retried here; they reach
             * whoever collects fetchFourth as UnsupportedOperationException.
             */
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(bk_2.a(32241))
                    }
                    ResponseCategory.Success -> {
                        val result = (value as SuccessResponse).data
                        collector.emit(result as CountryList2)
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(bk_2.a(32240))
                    }
                    ResponseCategory.ClientError -> {
                        val domain = bk_2.a(32234)
                        val errText = bk_2.a(32235)
                        throw ClientException(
                            bk_2.a(32239) + (value as ClientErrorResponse).statusCode + domain + (value.message ?: errText),
                            value.statusCode,
                            value
                        )
                    }
                    ResponseCategory.ServerError -> {
                        val domain = bk_2.a(32234)
                        val errText = bk_2.a(32235)
                        throw ServerException(
                            bk_2.a(32237) + (value as ServerErrorResponse).statusCode + domain + (value.message ?: errText),
                            value.statusCode,
                            value
                        )
                    }
                }
            }
        }
    }
}

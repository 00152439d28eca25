/*
 * Fetches a page configuration for a path by building a GET request, filling in two headers with a
 * shared default when absent, and handing the request to the repository held in SharedState. The
 * repository returns a flow of ApiResponse values, which ErrorMappingFlow turns into RequestConfig
 * values or exceptions depending on each response's category. fetchPage is the only public entry
 * point, and the whole response flow is collected on Dispatchers.IO.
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
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class PageFlowClient : BaseApiClient() {

    private object UnitEncoder {
        fun encode(value: Unit): String {
            val json = JsonProvider.json()
            return json.encodeToString(value)
        }
    }

    private object ResponseDecoder {
        fun decode(body: String): BaseApiClient.RequestConfig {
            val json = JsonProvider.json()
            return json.decodeFromString<BaseApiClient.RequestConfig>(body)
        }
    }

    private object PathEncoder {
        /**
         * Replaces every occurrence of one looked-up token inside a looked-up template with the
         * path, matching case-sensitively because ignoreCase is false.
         */
        fun encodePath(path: String): String =
            StringLookup.lookup(46246).replace(StringLookup.lookup(46247), path, false)
    }

    /**
     * The URL is SharedState.key followed by the encoded path, and the two maps are new on each
     * call, so headers added later never leak between requests.
     */
    private fun buildRequest(path: String): HttpRequest = HttpRequest(
        HttpMethod.GET,
        SharedState.key + PathEncoder.encodePath(path),
        mutableMapOf(),
        mutableMapOf(),
        StringLookup.lookup(53594),
        null,
        UnitEncoder::encode
    )

    /**
     * The decoder uses the shared JsonProvider instance to turn a response body into a
     * RequestConfig.
     */
    private fun createResponseConfig(): RequestOptions = RequestOptions(true, ResponseDecoder::decode)

    private fun executeRequest(path: String): Flow<ApiResponse> {
        val request = buildRequest(path)
        val options = createResponseConfig()
        // Both headers fall back to the same default value when missing or empty
        val firstHeaderKey = StringLookup.lookup(53595)
        // A header that is missing and one that maps to an empty string both count as absent, and
        // either way it gets the default value.
        val hasFirstHeader = request.headers[firstHeaderKey]?.isNotEmpty() == true
        val defaultHeaderValue = StringLookup.lookup(53596)
        if (!hasFirstHeader) request.headers[firstHeaderKey] = defaultHeaderValue
        val secondHeaderKey = StringLookup.lookup(53597)
        val hasSecondHeader = request.headers[secondHeaderKey]?.isNotEmpty() == true
        if (!hasSecondHeader) request.headers[secondHeaderKey] = defaultHeaderValue
        val repository = SharedState.repository
        // A missing repository and a null query result both end in the IllegalStateException
        // below.
        if (repository != null) {
            val result = repository.query(request, options)
            if (result != null) return result
        }
        throw IllegalStateException(StringLookup.lookup(53598))
    }

    fun fetchPage(path: String): Flow<BaseApiClient.RequestConfig> {
        // executeRequest runs eagerly, so its IllegalStateException is thrown from fetchPage
        // itself rather than when the flow is collected.
        val flow = executeRequest(path)
        // flowOn moves the repository's flow and the error mapping onto the IO dispatcher, while
        // the caller's collector keeps its own context.
        return ErrorMappingFlow(flow).flowOn(Dispatchers.IO)
    }

    private class ErrorMappingFlow(private val flow: Flow<ApiResponse>) : Flow<BaseApiClient.RequestConfig> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<BaseApiClient.RequestConfig>) {
            // A new mapping collector is made for each response, and since it keeps no state, each
            // element is mapped on its own.
            flow.collect { response -> ErrorMappingCollector(collector).emit(response) }
        }

        private class ErrorMappingCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<BaseApiClient.RequestConfig>) : kotlinx.coroutines.flow.FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> {
                        // The casts rely on the category matching the response subtype. Otherwise
                        // a ClassCastException is thrown.
                        val result = (value as SuccessResponse).data as BaseApiClient.RequestConfig
                        collector.emit(result)
                    }
                    // Informational and redirection responses are not mapped to values and end
                    // collection with an exception.
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(28405))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(28404))
                    ResponseCategory.ClientError -> {
                        val clientErr = value as ClientErrorResponse
                        val code = clientErr.statusCode
                        val summary = clientErr.message ?: StringLookup.lookup(28399)
                        // The message is prefix, status code, separator, then the server message.
                        // For example, a 404 with a null message uses the fallback text, and the
                        // exception also carries the code and the raw response.
                        throw ClientException(StringLookup.lookup(28403) + code + StringLookup.lookup(28398) + summary, clientErr.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val serverErr = value as ServerErrorResponse
                        val code = serverErr.statusCode
                        val summary = serverErr.message ?: StringLookup.lookup(28399)
                        // Server errors are built the same way as client errors but with their own
                        // prefix and ServerException.
                        throw ServerException(StringLookup.lookup(28401) + code + StringLookup.lookup(28398) + summary, serverErr.statusCode, value)
                    }
                }
            }
        }
    }
}

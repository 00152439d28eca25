/*
 * Builds two GET requests against a shared repository and turns the responses into typed flows:
 * one fetches a single PaymentReason by id, and the other searches for a PaymentReasonList. Each
 * public method builds an HttpRequest and RequestOptions, fills in two default headers, and passes
 * both to SharedState.repository. The resulting Flow<ApiResponse> is wrapped in a private Flow
 * that sends each response through a collector. That collector emits the parsed body on success
 * and throws a typed exception for every other response category. SharedState.key prefixes every
 * path, and SharedState.repository must be set before either public method is called.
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
import app.model10.PaymentReason
import app.model10.PaymentReasonList
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString
import java.net.URLEncoder

/**
 * Holds no state of its own; every request reads SharedState at call time, so changes to key or
 * repository affect only later calls.
 */
class ItemApi : BaseApiClient() {

    /**
     * Get item by ID
     *
     * @param id
     * @return Flow of PaymentReason
     */
    fun fetchItems(id: String): Flow<PaymentReason> {
        // fetchFlow runs as soon as fetchItems is called, not when the flow is collected, so a
        // missing repository throws IllegalStateException here rather than during collect; flowOn
        // moves upstream collection onto Dispatchers.IO while the caller's collector keeps its own
        // context.
        return MappedFlow(fetchFlow(id)).flowOn(Dispatchers.IO)
    }

    /**
     * List items matching the query
     *
     * @param query
     * @return Flow of PaymentReasonList
     */
    fun searchItems(query: String): Flow<PaymentReasonList> {
        // Works the same way as fetchItems, except the query is sent as a single query parameter
        // and the result is decoded as a PaymentReasonList.
        return ParsedFlow(searchFlow(query)).flowOn(Dispatchers.IO)
    }

    private fun buildPathRequest(id: String): HttpRequest {
        val query = mutableMapOf<String, List<String>>()
        val headers = mutableMapOf<String, String>()

        // The request carries no body, since the serializer only encodes Unit; the path is the
        // shared key followed by the id-filled template from UrlHelper.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + UrlHelper.encodePath(id),
            headers = headers,
            queryParameters = query,
            name = StringLookup.get(54871),
            null,
            serializer = { it: Unit -> JsonProvider.json.encodeToString(it) },
        )
    }

    /**
     * The parser's output type must match the cast in MappingCollector; decoding to any other type
     * would make the Success branch fail with ClassCastException.
     */
    private fun createOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { JsonProvider.json.decodeFromString(PaymentReason.serializer(), it) },
        )
    }

    /**
     * Both header keys receive the same headerValue, and a header that already holds a non-empty
     * value is kept.
     */
    private fun fetchFlow(id: String): Flow<ApiResponse> {
        val request = buildPathRequest(id)
        val options = createOptions()
        // Fill in default headers only where none is set yet
        val headerKey = StringLookup.get(54872)
        val headerValue = StringLookup.get(54873)
        if (request.headers[headerKey].isNullOrEmpty()) {
            request.headers[headerKey] = headerValue
        }
        val secondHeaderKey = StringLookup.get(54874)
        if (request.headers[secondHeaderKey].isNullOrEmpty()) {
            request.headers[secondHeaderKey] = headerValue
        }
        // A null repository ends here with IllegalStateException, and query is never called.
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(54875))
    }

    /**
     * encodePath percent-encodes the id with URLEncoder and then swaps the form-style "+" for
     * "%20", so "a b/c" becomes "a+b%2Fc" and then "a%20b%2Fc"; a literal "+" in the id is already
     * "%2B" after encoding and is left untouched. baseUrl serves as the search path.
     */
    object UrlHelper {
        val baseUrl = StringLookup.get(44345)
        /**
         * Every occurrence of the placeholder in the template is replaced with the id, which is
         * percent-encoded as a single path segment.
         */
        fun encodePath(str : String) = StringLookup.get(44347).replace(StringLookup.get(44348), URLEncoder.encode(str, "UTF-8").replace("+", "%20"))
    }

    private fun buildSearchRequest(query: String): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        // The search term goes in as a one-element list under a single parameter name, so an empty
        // query still produces an entry holding an empty string.
        queryParams[StringLookup.get(54876)] = listOf(query.toString())

        val headers = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + UrlHelper.baseUrl,
            headers = headers,
            queryParameters = queryParams,
            name = StringLookup.get(54877),
            null,
            serializer = { it: Unit -> JsonProvider.json.encodeToString(it) },
        )
    }

    /**
     * Mirrors createOptions but decodes to PaymentReasonList, the type ParsedCollector casts the
     * success body to.
     */
    private fun createSearchOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { JsonProvider.json.decodeFromString(PaymentReasonList.serializer(), it) },
        )
    }

    /**
     * Applies the same header defaulting and repository check as fetchFlow, with its own keys and
     * error message.
     */
    private fun searchFlow(query: String): Flow<ApiResponse> {
        val request = buildSearchRequest(query)
        val options = createSearchOptions()
        // Fill in default headers only where none is set yet
        val headerKey = StringLookup.get(54878)
        val headerValue = StringLookup.get(54879)
        if (request.headers[headerKey].isNullOrEmpty()) {
            request.headers[headerKey] = headerValue
        }
        val secondHeaderKey = StringLookup.get(54880)
        if (request.headers[secondHeaderKey].isNullOrEmpty()) {
            request.headers[secondHeaderKey] = headerValue
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(54881))
    }

    /**
     * Adapts raw responses to the caller's collector, handling each ApiResponse separately: every
     * success is emitted in turn, and the first non-success response ends collection with an
     * exception.
     */
    private class MappingCollector(private val collector: FlowCollector<PaymentReason>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            // ClientError and ServerError messages are built as prefix, status code, separator,
            // then the response message, or a fallback when that message is null; the response
            // itself is passed along inside the exception.
            when (value.category) {
                ResponseCategory.Success -> {
                    collector.emit((value as SuccessResponse).body as PaymentReason)
                }
                ResponseCategory.ClientError -> {
                    val errorValue = value as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(4266) + errorValue.statusCode + StringLookup.get(4261) + (errorValue.message ?: StringLookup.get(4262)),
                        errorValue.statusCode,
                        value,
                    )
                }
                ResponseCategory.ServerError -> {
                    val errorValue = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(4264) + errorValue.statusCode + StringLookup.get(4261) + (errorValue.message ?: StringLookup.get(4262)),
                        errorValue.statusCode,
                        value,
                    )
                }
                // Informational and redirect responses are neither followed nor retried; they
                // surface as UnsupportedOperationException.
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(4268))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(4267))
            }
        }
    }

    /**
     * Each collect call runs the wrapped flow through a fresh MappingCollector, so no collector
     * state is shared between collections.
     */
    private class MappedFlow(private val flow: Flow<ApiResponse>) : Flow<PaymentReason> {
        override suspend fun collect(collector: FlowCollector<PaymentReason>) {
            flow.collect(MappingCollector(collector))
        }
    }

    /**
     * Handles categories the same way as MappingCollector, with PaymentReasonList as the success
     * type and its own message strings.
     */
    private class ParsedCollector(private val collector: FlowCollector<PaymentReasonList>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> {
                    collector.emit((value as SuccessResponse).body as PaymentReasonList)
                }
                ResponseCategory.ClientError -> {
                    val errorValue = value as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(22998) + errorValue.statusCode + StringLookup.get(22993) + (errorValue.message ?: StringLookup.get(22994)),
                        errorValue.statusCode,
                        value,
                    )
                }
                ResponseCategory.ServerError -> {
                    val errorValue = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(22996) + errorValue.statusCode + StringLookup.get(22993) + (errorValue.message ?: StringLookup.get(22994)),
                        errorValue.statusCode,
                        value,
                    )
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(23000))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(22999))
            }
        }
    }

    /**
     * Like MappedFlow, wraps each downstream collector in a new ParsedCollector.
     */
    private class ParsedFlow(private val flow: Flow<ApiResponse>) : Flow<PaymentReasonList> {
        override suspend fun collect(collector: FlowCollector<PaymentReasonList>) {
            flow.collect(ParsedCollector(collector))
        }
    }
}

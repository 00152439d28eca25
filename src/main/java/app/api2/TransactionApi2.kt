/*
 * Fetches a transaction history as a Flow of ItemList, filtered by an optional format and an
 * optional list of items. getRates passes both filters to executeRequest, which builds a GET
 * request, adds two default headers and asks the shared repository for a flow of ApiResponse.
 * TransactionFlow unwraps the successful bodies that BodyDecoder has parsed into ItemList, and it
 * throws for every other response category. flowOn moves that upstream work to Dispatchers.IO, and
 * the URL joins SharedState.key with the history path kept in TransactionEndpoints.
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
import api.client.core.toMultiValue
import app.model10.Format
import app.model10.Item
import app.model10.ItemList
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.serializer

class TransactionApi2 : BaseApiClient() {
    private fun buildRequest(
        format: Format?,
        items: List<Item>?
    ): HttpRequest {
        // Insertion order is kept, so when both filters are given the format parameter comes
        // before the items parameter.
        val params = LinkedHashMap<String, List<String>>()
        // A null filter adds no parameter at all, rather than an empty one.
        if (format != null) {
            params.put(
                StringLookup.decode(1411),
                listOf(format.toString())
            )
        }
        // An empty list is not null, so it still adds the items parameter with whatever
        // toMultiValue produces for no items.
        if (items != null) {
            params.put(
                StringLookup.decode(1413),
                toMultiValue(items.toList(), StringLookup.decode(1412))
            )
        }
        // Same shape as the rate request: a GET, the base key joined to the path with no added
        // separator, and an initially empty headers map that executeRequest writes into.
        return HttpRequest(
            HttpMethod.GET,
            "${SharedState.key}${TransactionEndpoints.getHistoryPath()}",
            LinkedHashMap(),
            params,
            StringLookup.decode(1414),
            null,
            UnitEncoder::serialize
        )
    }

    /**
     * Marks the response as non-binary text and names BodyDecoder as the parser that produces an
     * ItemList from it.
     */
    private fun buildRequestConfig() =
        RequestOptions(isBinary = false, responseParser = BodyDecoder::deserialize)

    private fun executeRequest(
        format: Format?,
        items: List<Item>?
    ): Flow<ApiResponse> {
        val httpRequest = buildRequest(format, items)
        val requestConfig = buildRequestConfig()

        // Both headers default to the same value when not already set
        val headerName = StringLookup.decode(1415)
        val headerValue = StringLookup.decode(1416)
        // A header that is missing or set to an empty string gets the default; a non-empty value
        // is left as is.
        if (httpRequest.headers[headerName].isNullOrEmpty()) {
            httpRequest.headers[headerName] = headerValue
        }
        val otherHeaderName = StringLookup.decode(1417)
        if (httpRequest.headers[otherHeaderName].isNullOrEmpty()) {
            httpRequest.headers[otherHeaderName] = headerValue
        }

        // A missing repository or a null query result throws IllegalStateException synchronously
        // from getRates, so callers see the failure before collecting; the unchecked cast relies
        // on query returning a flow of ApiResponse.
        @Suppress("UNCHECKED_CAST")
        val responseFlow = SharedState.repository?.query(httpRequest, requestConfig) as Flow<ApiResponse>?
        return responseFlow ?: throw IllegalStateException(StringLookup.decode(1418))
    }

    /**
     * Either argument may be null to skip that filter; the returned flow does its upstream
     * collecting and unwrapping on Dispatchers.IO.
     */
    fun getRates(
        format: Format?,
        items: List<Item>?
    ): Flow<ItemList> {
        val responseFlow = executeRequest(format, items)
        return TransactionFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    private object TransactionEndpoints {
        /**
         * Decoded on first use of the object and then reused; getHistoryPath exposes the history
         * path, which buildRequest appends to the base key.
         */
        private val transactionsPath = StringLookup.decode(27765)
        private val historyPath = StringLookup.decode(27766)
        fun getHistoryPath() = historyPath
    }

    class TransactionFlow(private val flow: Flow<ApiResponse>) : Flow<ItemList> {
        override suspend fun collect(collector: FlowCollector<ItemList>) {
            flow.collect(TransactionCollector(collector))
        }

        private class TransactionCollector(private val collector: FlowCollector<ItemList>) : FlowCollector<ApiResponse> {
            /**
             * Called for each ApiResponse; a throw here stops collection and propagates to whoever
             * collects the TransactionFlow.
             */
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> {
                        @Suppress("UNCHECKED_CAST")
                        val successResponse = value as SuccessResponse
                        // A Success whose data is not an ItemList fails this cast with
                        // ClassCastException.
                        collector.emit(successResponse.data as ItemList)
                    }
                    ResponseCategory.Informational -> {
                        // Informational and Redirection responses are not handled, and they end
                        // the flow with UnsupportedOperationException.
                        throw UnsupportedOperationException(StringLookup.decode(1221))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.decode(1220))
                    }
                    ResponseCategory.ClientError -> {
                        val clientError = value as ClientErrorResponse
                        // The fallback text is used only when the response carries no message.
                        val message = clientError.message ?: StringLookup.decode(1215)
                        throw ClientException(
                            response = value,
                            statusCode = clientError.statusCode,
                            message = "${StringLookup.decode(1219)}${clientError.statusCode}${StringLookup.decode(1214)}$message"
                        )
                    }
                    ResponseCategory.ServerError -> {
                        val serverError = value as ServerErrorResponse
                        val message = serverError.message ?: StringLookup.decode(1215)
                        // For statusCode 503 with a message, the exception text is the server
                        // prefix, then 503, then the separator, then that message.
                        throw ServerException(
                            response = value,
                            statusCode = serverError.statusCode,
                            message = "${StringLookup.decode(1217)}${serverError.statusCode}${StringLookup.decode(1214)}$message"
                        )
                    }
                }
            }
        }
    }

    private object UnitEncoder {
        /**
         * Acts as the request's body encoder; it only ever encodes Unit, so nothing from the
         * caller is serialized.
         */
        fun serialize(data: Unit): String {
            val json = JsonProvider.json
            json.serializersModule
            val serializer = Unit.serializer()
            return json.encodeToString(serializer, data)
        }
    }

    private object BodyDecoder {
        fun deserialize(body: String): ItemList {
            // Malformed JSON, or fields that do not fit ItemList, make decodeFromString throw
            // rather than return a partial list.
            return JsonProvider.json.decodeFromString(ItemList.serializer(), body)
        }
    }
}

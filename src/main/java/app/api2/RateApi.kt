/*
 * Fetches rates for an amount as a Flow of Response objects. getRates calls executeRequest, which
 * builds a GET request with the amount as its only query parameter, fills two default headers and
 * hands the request and its parsing options to the shared repository. ResponseFlow wraps the
 * repository's ApiResponse flow: its collector unwraps successful bodies and turns every other
 * category into an exception. flowOn moves that upstream work to Dispatchers.IO, and BodyDecoder
 * parses each raw body into a Response.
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
import app.model10.Response
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.serializer

class RateApi : BaseApiClient() {
    /**
     * A fresh request is built on each call, and the parameter map is a LinkedHashMap so
     * parameters keep insertion order. The amount is sent via Double.toString, so 12.5 becomes
     * "12.5" and 100.0 becomes "100.0", not "100".
     */
    private fun buildRateRequest(amount: Double): HttpRequest {
        val params = LinkedHashMap<String, List<String>>()
        params.put(StringLookup.decode(1470), listOf(amount.toString()))
        // The URL is plain concatenation of SharedState.key and the rates path, so no separator is
        // added between them; the headers map starts empty and executeRequest writes defaults into
        // it afterwards.
        return HttpRequest(
            HttpMethod.GET,
            "${SharedState.key}${RateEndpoints.getRatesPath()}",
            LinkedHashMap(),
            params,
            StringLookup.decode(1471),
            null,
            UnitEncoder::serialize
        )
    }

    /**
     * Marks the response as non-binary and names BodyDecoder as the parser that turns the body
     * text into a Response.
     */
    private fun buildRequestConfig() =
        RequestOptions(isBinary = false, responseParser = BodyDecoder::deserialize)

    private fun executeRequest(amount: Double): Flow<ApiResponse> {
        val httpRequest = buildRateRequest(amount)
        val requestConfig = buildRequestConfig()

        // Both headers default to the same value when not already set
        val headerName = StringLookup.decode(1472)
        val headerValue = StringLookup.decode(1473)
        // isNullOrEmpty treats a missing entry and an empty string alike, so only a non-empty
        // existing value survives.
        if (httpRequest.headers[headerName].isNullOrEmpty()) {
            httpRequest.headers[headerName] = headerValue
        }
        val otherHeaderName = StringLookup.decode(1474)
        if (httpRequest.headers[otherHeaderName].isNullOrEmpty()) {
            httpRequest.headers[otherHeaderName] = headerValue
        }

        // If SharedState has no repository, or its query yields null, this throws
        // IllegalStateException while getRates is still being called, before any Flow exists for
        // the caller to collect.
        @Suppress("UNCHECKED_CAST")
        val responseFlow = SharedState.repository?.query(httpRequest, requestConfig) as Flow<ApiResponse>?
        return responseFlow ?: throw IllegalStateException(StringLookup.decode(1475))
    }

    /**
     * Results reach the caller only when the returned flow is collected; flowOn runs the
     * repository flow and ResponseCollector on Dispatchers.IO while the caller's collector keeps
     * its own context.
     */
    fun getRates(amount: Double): Flow<Response> {
        val responseFlow = executeRequest(amount)
        return ResponseFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    private object RateEndpoints {
        /**
         * Both paths are decoded once, when the object is first used, and then reused for every
         * later request.
         */
        private val ratesPath = StringLookup.decode(29828)
        private val historyPath = StringLookup.decode(29829)
        fun getRatesPath() = ratesPath
    }

    class ResponseFlow(private val flow: Flow<ApiResponse>) : Flow<Response> {
        override suspend fun collect(collector: FlowCollector<Response>) {
            flow.collect(ResponseCollector(collector))
        }

        private class ResponseCollector(private val collector: FlowCollector<Response>) : FlowCollector<ApiResponse> {
            /**
             * Runs once per ApiResponse from the repository; any branch that throws ends
             * collection, and the exception reaches the caller's collect.
             */
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> {
                        @Suppress("UNCHECKED_CAST")
                        val successResponse = value as SuccessResponse
                        // This cast fails with ClassCastException if the parsed data is not a
                        // Response.
                        collector.emit(successResponse.data as Response)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.decode(47321))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.decode(47320))
                    }
                    ResponseCategory.ClientError -> {
                        val clientError = value as ClientErrorResponse
                        // With statusCode 404 and a null message, the text becomes the client
                        // prefix, then 404, then the separator, then this fallback string.
                        val message = clientError.message ?: StringLookup.decode(47315)
                        throw ClientException(
                            response = value,
                            statusCode = clientError.statusCode,
                            message = "${StringLookup.decode(47319)}${clientError.statusCode}${StringLookup.decode(47314)}$message"
                        )
                    }
                    ResponseCategory.ServerError -> {
                        val serverError = value as ServerErrorResponse
                        val message = serverError.message ?: StringLookup.decode(47315)
                        throw ServerException(
                            response = value,
                            statusCode = serverError.statusCode,
                            message = "${StringLookup.decode(47317)}${serverError.statusCode}${StringLookup.decode(47314)}$message"
                        )
                    }
                }
            }
        }
    }

    private object UnitEncoder {
        /**
         * Serves as the request body encoder; it only ever encodes Unit, so no caller data is
         * serialized into a body.
         */
        fun serialize(data: Unit): String {
            val json = JsonProvider.json
            val serializersModule = json.serializersModule
            val serializer = Unit.serializer()
            return json.encodeToString(serializer, data)
        }
    }

    private object BodyDecoder {
        fun deserialize(body: String): Response {
            // Malformed JSON, or a body that does not fit Response, makes decodeFromString throw
            // instead of returning a partial Response.
            return JsonProvider.json.decodeFromString(Response.serializer(), body)
        }
    }
}

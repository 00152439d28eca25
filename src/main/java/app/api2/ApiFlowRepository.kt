/*
 * Fetches one AppChannel over an HTTP GET and exposes it as a cold Flow. buildRequest sets the URL
 * from the shared base key plus the endpoint suffix, and executeRequest fills in default headers.
 * The request then goes to the shared repository along with a JSON decoder. loadFlow wraps the
 * response stream so that a success emits the decoded AppChannel and every other response category
 * throws. The request carries no body, and UnitBodyEncoder serializes Unit as its encoder.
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
import app.model10.AppChannel
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.serializer

// REPOSITORY
class ApiFlowRepository : BaseApiClient() {

    private fun buildRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headerParams = mutableMapOf<String, String>()
        // Both maps start empty and mutable; executeRequest writes default headers into the
        // request's header map after construction.
        return HttpRequest(
            HttpMethod.GET,
            SharedState.getKey() + ApiEndpoints.getPathSuffix(),
            headerParams,
            queryParams,
            StringLookup.get(53869),
            null,
            UnitBodyEncoder::encode
        )
    }

    private fun buildResponseHandler(): RequestOptions {
        return RequestOptions(
            false,
            { body: String -> JsonProvider.json().decodeFromString(AppChannel.serializer(), body) }
        )
    }

    private fun executeRequest(): Flow<ApiResponse> {
        val request = buildRequest()
        val options = buildResponseHandler()
        request.headers.apply {
            val firstKey = StringLookup.get(53870)
            val headerValue = StringLookup.get(53871)
            // A header that already has a non-empty value is kept; only a missing or empty one
            // gets the default, and both keys share the same value.
            if (get(firstKey).isNullOrEmpty()) put(firstKey, headerValue)
            val secondKey = StringLookup.get(53872)
            if (get(secondKey).isNullOrEmpty()) put(secondKey, headerValue)
        }
        // With no repository in SharedState this throws IllegalStateException as soon as loadFlow
        // is called, before any collection starts.
        return SharedState.getRepository()?.query(request, options)
            ?: error(StringLookup.get(53873))
    }

    fun loadFlow(): Flow<AppChannel> {
        // flowOn runs the query and the unwrapping on Dispatchers.IO, while the caller's collector
        // keeps its own context.
        return executeRequest().unwrap().flowOn(Dispatchers.IO)
    }

    // REST ENDPOINTS METADATA

    object ApiEndpoints {

        private val pathPrefix = StringLookup.get(29775)
        private val pathSuffix = StringLookup.get(29776)

        fun getPathSuffix() = pathSuffix
    }
}

// BODY ENCODERS

private object UnitBodyEncoder {
    fun encode(body: Unit): String {
        return JsonProvider.json().encodeToString(Unit.serializer(), body)
    }
}

/**
 * Wrapping is lazy: nothing is collected until the returned flow is collected.
 */
private fun Flow<ApiResponse>.unwrap() = ResponseUnwrapFlow(this)

// UNWRAP RESPONSE

private class ResponseUnwrapFlow(
    private val flow: Flow<ApiResponse>
) : Flow<AppChannel> {

    override suspend fun collect(collector: FlowCollector<AppChannel>) {
        // Each collection of the wrapper collects the source once and routes every response
        // through the unwrapping collector.
        flow.collect(ResponseUnwrapCollector(collector))
    }

    private class ResponseUnwrapCollector(
        private val collector: FlowCollector<AppChannel>
    ) : FlowCollector<ApiResponse> {

        override suspend fun emit(value: ApiResponse) {
            // A success emits its data cast to AppChannel, and any other category throws, ending
            // the collection.
            when (value.category) {
                ResponseCategory.Success -> {
                    val success = value as SuccessResponse
                    collector.emit(success.data as AppChannel)
                }
                ResponseCategory.Informational ->
                    throw UnsupportedOperationException(StringLookup.get(28377))
                ResponseCategory.Redirection ->
                    throw UnsupportedOperationException(StringLookup.get(28376))
                ResponseCategory.ClientError -> {
                    val separator = StringLookup.get(28370)
                    val fallbackMessage = StringLookup.get(28371)
                    val clientError = value as ClientErrorResponse
                    // The message is prefix + status code + separator + the response message, or
                    // the fallback text when that message is null.
                    throw ClientException(
                        StringLookup.get(28375) + clientError.statusCode + separator + (clientError.message ?: fallbackMessage),
                        clientError.statusCode,
                        value
                    )
                }
                ResponseCategory.ServerError -> {
                    val separator = StringLookup.get(28370)
                    val fallbackMessage = StringLookup.get(28371)
                    val serverError = value as ServerErrorResponse
                    // This has the same shape as the client-error case, with a different prefix
                    // and ServerException.
                    throw ServerException(
                        StringLookup.get(28373) + serverError.statusCode + separator + (serverError.message ?: fallbackMessage),
                        serverError.statusCode,
                        value
                    )
                }
            }
        }

    }

}

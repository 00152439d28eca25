/*
 * Issues a GET request for a Room and turns each response into a Room or an exception. The URL is
 * SharedState.key followed by the PathSegment value, and the response body is decoded as Room.
 * prepareFlow fills two default headers and hands the request to SharedState.repository.
 * fetchResponses maps each ApiResponse by category and runs the upstream on Dispatchers.IO.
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
import app.model10.Room
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString

/**
 * Builds a GET request with empty, mutable header and query maps, so prepareFlow can add headers
 * afterwards.
 */
private fun buildRequest(): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(HttpMethod.GET, SharedState.key + RequestFetcher.PathSegment.pathValue, headerParams, queryParams, StringLookup.lookup(53237), null) { unit: Unit ->
        JsonProvider.json().encodeToString(unit)
    }
}

/**
 * Response bodies are decoded as Room using the shared JSON configuration.
 */
private fun createRequestConfig(): RequestOptions {
    return RequestOptions(false) { json: String -> JsonProvider.json().decodeFromString(Room.serializer(), json) }
}

private fun prepareFlow(): Flow<ApiResponse> {
    val httpRequest = buildRequest()
    val requestConfig = createRequestConfig()

    // Each of the two headers is set only when it is absent or empty, so a value already in the
    // request is kept, and both get the same default.
    if (httpRequest.headers[StringLookup.lookup(53238)].isNullOrEmpty()) httpRequest.headers[StringLookup.lookup(53238)] = StringLookup.lookup(53239)
    if (httpRequest.headers[StringLookup.lookup(53240)].isNullOrEmpty()) httpRequest.headers[StringLookup.lookup(53240)] = StringLookup.lookup(53239)

    // A null repository fails here, as soon as fetchResponses builds the flow, not later at
    // collection.
    return SharedState.repository?.query(httpRequest, requestConfig)
            ?: throw IllegalStateException(StringLookup.lookup(53241))
}

class RequestFetcher : BaseApiClient() {

    object PathSegment {
        val pathValue: String = StringLookup.lookup(37185)
    }

    /**
     * Success yields the body cast to Room, and the other four categories throw. flowOn moves the
     * query and this mapping to Dispatchers.IO, while the collector stays in its own context.
     */
    fun fetchResponses(): Flow<Room> {
        return prepareFlow()
                .map { response ->
                    when (response.category) {
                        ResponseCategory.Success -> {
                            val success = response as SuccessResponse
                            success.body as Room
                        }

                        ResponseCategory.Informational -> {
                            throw UnsupportedOperationException(StringLookup.lookup(42937))
                        }

                        ResponseCategory.Redirection -> {
                            throw UnsupportedOperationException(StringLookup.lookup(42936))
                        }

                        // Client and server errors carry the status code and the response, and a
                        // missing message is replaced by a fixed text.
                        ResponseCategory.ClientError -> {
                            val cerr = response as ClientErrorResponse
                            throw ClientException(StringLookup.lookup(42935) + cerr.statusCode + StringLookup.lookup(42930) + (cerr.message ?: StringLookup.lookup(42931)), cerr.statusCode, response)
                        }

                        ResponseCategory.ServerError -> {
                            val serr = response as ServerErrorResponse
                            throw ServerException(StringLookup.lookup(42933) + serr.statusCode + StringLookup.lookup(42930) + (serr.message ?: StringLookup.lookup(42931)), serr.statusCode, response)
                        }
                    }
                }
                .flowOn(Dispatchers.IO)
    }
}

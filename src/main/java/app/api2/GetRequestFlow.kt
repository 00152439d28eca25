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
import app.model10.Permissions
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString

class GetRequestFlow : BaseApiClient() {
    object BasePath {
        /**
         * Evaluated once, on first use of BasePath, and shared by all requests.
         */
        val path = StringLookup.get(9765)
    }

    /**
     * Creates the HTTP GET request. It carries no body.
     *
     * @return An HttpRequest ready to be executed.
     */
    private fun buildGetRequest(): HttpRequest {
        val requestHeaders = mutableMapOf<String, String>()

        // SharedState.key is read at each call, so a changed key applies to the next request.
        return HttpRequest(
            method = HttpMethod.GET,
            path = "${SharedState.key}${BasePath.path}",
            headers = requestHeaders,
            queryParameters = mutableMapOf(),
            StringLookup.get(54971),
            body = null,
            serializer = { value: Unit ->
                val json = JsonProvider.json()
                json.encodeToString(value)
            }
        )
    }

    /**
     * Builds request options specifying how the response should be processed.
     */
    private fun requestOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = { serialized: String ->
        JsonProvider.json().decodeFromString(Permissions.serializer(), serialized)
    })

    /**
     * Executes the HTTP request and returns a flow of API responses.
     *
     * @return A flow that emits API responses from the repository.
     *
     * @throws IllegalStateException if no repository is available or it returns no flow.
     */
    private fun executeRequest(): Flow<ApiResponse> {
        val request = buildGetRequest()
    val options = requestOptions()

        // Fill in default header values where none are set
        val headers = request.headers
        val firstHeaderKey = StringLookup.get(54972)
        // Only a missing or empty value is replaced; a value already present is left as is, and
        // both keys get the same default.
        if (headers[firstHeaderKey].isNullOrEmpty()) headers[firstHeaderKey] = StringLookup.get(54973)
        val secondHeaderKey = StringLookup.get(54974)
        if (headers[secondHeaderKey].isNullOrEmpty()) headers[secondHeaderKey] = StringLookup.get(54973)

        val repo = SharedState.repository
        if (repo != null) {
            val flow: Flow<ApiResponse>? = repo.query(request, options)
            if (flow != null) {
                return flow
            }
        }
        throw IllegalStateException(StringLookup.get(54975))
    }


    /**
     * Sends the GET request and returns a flow of the decoded bodies of successful responses,
     * running on Dispatchers.IO. Error responses are thrown as exceptions.
     *
     * @return A Flow of decoded response values.
     */
    fun streamGet(): Flow<Permissions> {
        // executeRequest runs now, not on collection, so a missing repository or a null flow
        // throws IllegalStateException from streamGet itself.
        val baseFlow = executeRequest()
        // flowOn runs the repository flow and the response checks on Dispatchers.IO, while the
        // caller collects in its own context.
        return ResponseFlow(baseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * A flow that transforms ApiResponse into typed values and handles errors.
     */
    class ResponseFlow(private val flow: Flow<ApiResponse>) : Flow<Permissions> {
        override suspend fun collect(collector: FlowCollector<Permissions>) {
            flow.collect(ResponseCollector(collector))
        }
    }

    /**
     * A flow collector that transforms ApiResponse to typed values.
     */
    class ResponseCollector(private val downstream: FlowCollector<Permissions>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            // Success emits one Permissions per response; every other category throws and stops
            // collection, so later responses are dropped.
            when (value.category) {
                        ResponseCategory.Success -> {
                            val successResponse = value as SuccessResponse
                            // The body is expected to hold the Permissions value built by the
                            // decoder in requestOptions; any other type fails with
                            // ClassCastException.
                            val decodedPermissions = successResponse.body as Permissions
                            return downstream.emit(decodedPermissions)
                        }

                        ResponseCategory.Informational -> {
                            throw UnsupportedOperationException(StringLookup.get(38523))
                        }

                        ResponseCategory.Redirection -> {
                            throw UnsupportedOperationException(StringLookup.get(38522))
                        }

                        ResponseCategory.ClientError -> {
                            // A ClientError response must be a ClientErrorResponse, or this cast
                            // throws ClassCastException.
                            val errorResponse = value as ClientErrorResponse
                            // The message is a prefix, the status code, a separator, then the
                            // server message, or a fallback string when that is null.
                            throw ClientException(
                                "${StringLookup.get(38521)}${errorResponse.statusCode}${StringLookup.get(38516)}${errorResponse.message ?: StringLookup.get(38517)}",
                                errorResponse.statusCode,
                                value
                            )
                        }

                        ResponseCategory.ServerError -> {
                            val errorResponse = value as ServerErrorResponse
                            throw ServerException(
                                "${StringLookup.get(38519)}${errorResponse.statusCode}${StringLookup.get(38516)}${errorResponse.message ?: StringLookup.get(38517)}",
                                errorResponse.statusCode,
                                value
                            )
                        }
                    }
        }
    }


}

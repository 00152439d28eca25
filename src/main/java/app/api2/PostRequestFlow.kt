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
import app.model10.IssueReport
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString

class PostRequestFlow : BaseApiClient() {
    object BasePath {
        /**
         * Looked up once, when BasePath is first used, and reused for every request.
         */
        val path = StringLookup.get(38809)
    }

    /**
     * Creates the HTTP POST request.
     *
     * @param body The request body.
     * @return An HttpRequest ready to be executed.
     */
    private fun buildPostRequest(body: IssueReport): HttpRequest {
        val requestHeaders = mutableMapOf<String, String>()

        // SharedState.key is read on each call, so a changed key applies to the next request.
        return HttpRequest(
            method = HttpMethod.POST,
            path = "${SharedState.key}${BasePath.path}",
            headers = requestHeaders,
            queryParameters = mutableMapOf(),
            StringLookup.get(54814),
            body = body,
            serializer = { value: IssueReport ->
                JsonProvider.json().encodeToString(IssueReport.serializer(), value)
            }
        )
    }

    /**
     * Builds request options specifying how the response should be processed.
     */
    private fun requestOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = { serialized: String ->
        val json = JsonProvider.json()
        json.decodeFromString<Unit>(serialized)
    })

    /**
     * Executes the HTTP request and returns a flow of API responses.
     *
     * @param body The request body.
     * @return A flow that emits API responses from the repository.
     *
     * @throws IllegalStateException if no repository is available or it returns no flow.
     */
    private fun executeRequest(body: IssueReport): Flow<ApiResponse> {
        val request = buildPostRequest(body)
    val options = requestOptions()

        // Fill in default header values where none are set
        val headers = request.headers
        val firstHeaderKey = StringLookup.get(54815)
        // Only a missing or empty value is replaced, so a header already set keeps its value; both
        // keys receive the same default string.
        if (headers[firstHeaderKey].isNullOrEmpty()) headers[firstHeaderKey] = StringLookup.get(54816)
        val secondHeaderKey = StringLookup.get(54817)
        if (headers[secondHeaderKey].isNullOrEmpty()) headers[secondHeaderKey] = StringLookup.get(54816)

        val repo = SharedState.repository
        if (repo != null) {
            val flow: Flow<ApiResponse>? = repo.query(request, options)
            if (flow != null) {
                return flow
            }
        }
        throw IllegalStateException(StringLookup.get(54818))
    }


    /**
     * Sends the POST request and returns a flow that emits Unit for successful responses,
     * running on Dispatchers.IO. Error responses are thrown as exceptions.
     *
     * @param body The request body.
     * @return A Flow of Unit values.
     */
    fun streamPost(body: IssueReport): Flow<Unit> {
        // executeRequest runs here, before anything collects, so a missing repository or a null
        // flow throws IllegalStateException from this call rather than during collection.
        val baseFlow = executeRequest(body)
        // flowOn runs the repository flow and the response checks on Dispatchers.IO, while the
        // caller's collector stays in its own context.
        return ResponseFlow(baseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * A flow that transforms ApiResponse into typed values and handles errors.
     */
    class ResponseFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            flow.collect(ResponseCollector(collector))
        }
    }

    /**
     * A flow collector that transforms ApiResponse to typed values.
     */
    class ResponseCollector(private val downstream: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            // Any category except Success throws and ends the collection, so responses after an
            // error are never handled.
            when (value.category) {
                        ResponseCategory.Success -> {
                            // The options decoder reads the body as Unit, so each successful
                            // response yields exactly one Unit.
                            return downstream.emit(Unit)
                        }

                        ResponseCategory.Informational -> {
                            throw UnsupportedOperationException(StringLookup.get(51190))
                        }

                        ResponseCategory.Redirection -> {
                            throw UnsupportedOperationException(StringLookup.get(51189))
                        }

                        ResponseCategory.ClientError -> {
                            // A ClientError response is expected to be a ClientErrorResponse; any
                            // other type fails here with ClassCastException.
                            val errorResponse = value as ClientErrorResponse
                            // The message is a prefix, the status code, a separator, then the
                            // server message, or a fallback string when that is null.
                            throw ClientException(
                                "${StringLookup.get(51188)}${errorResponse.statusCode}${StringLookup.get(51183)}${errorResponse.message ?: StringLookup.get(51184)}",
                                errorResponse.statusCode,
                                value
                            )
                        }

                        ResponseCategory.ServerError -> {
                            val errorResponse = value as ServerErrorResponse
                            throw ServerException(
                                "${StringLookup.get(51186)}${errorResponse.statusCode}${StringLookup.get(51183)}${errorResponse.message ?: StringLookup.get(51184)}",
                                errorResponse.statusCode,
                                value
                            )
                        }
                    }
        }
    }


}

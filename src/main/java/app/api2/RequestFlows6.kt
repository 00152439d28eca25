/*
 * Builds and runs two HTTP calls, a POST and a GET, each keyed by one StringValue that is put into
 * a path template. For each call, a build function makes an HttpRequest under SharedState.basePath
 * and an options function supplies the response parser. An execute function then fills in missing
 * headers and passes both to SharedState.repository.query, which returns a Flow of ApiResponse.
 * The entry points wrap that flow in a mapping Flow, run it on Dispatchers.IO, and have its
 * collector turn a Success into the endpoint result and throw for every other response type.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.ClientErrorResponse
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.JsonProvider
import api.client.core.RequestOptions
import api.client.core.ResponseType
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.PaymentInitiation
import app.model10.StringValue
import app.strings.StringLookup.lookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class RequestFlows6 : BaseApiClient() {

    /**
     * Each fill function puts the parameter's toString() text in place of a placeholder string in
     * a template, with both strings taken from the string table.
     */
    object PathTemplates {
        private val pathTemplateOne = lookup(54351)
        private val pathTemplateTwo = lookup(54352)

        fun fillPathOne(value: StringValue): String {
            val resolvedParameter = value
            val serializedParameter = resolvedParameter.toString()
            // replace swaps every occurrence of the placeholder, so a template that holds it twice
            // gets the value twice. The text goes in as is, with no URL encoding here.
            return lookup(54354).replace(lookup(54355), serializedParameter)
        }
        fun fillPathTwo(value: StringValue): String {
            val resolvedParameter = value
            val serializedParameter = resolvedParameter.toString()
            return lookup(54357).replace(lookup(54358), serializedParameter)
        }
    }

    /**
     * Builds an HTTP request for POST.
     */
    private fun buildPostRequest(
                value: StringValue
            ): HttpRequest {
        // Both maps are mutable so executePost can add default headers after the build. The query
        // map is left empty.
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // Build path parameters
val replacedPath = PathTemplates.fillPathOne(
            value = value
        )
        // Build base path
        val basePath = api.client.core.SharedState.basePath
        // basePath is read again on each call, so a change to SharedState.basePath affects only
        // later requests. No separator is added: a base of "/v1" and a filled path of "/x" give
        // "/v1/x".
        val path = basePath + replacedPath

        // The body is a fixed looked-up string, and the serializer only encodes Unit.
        return HttpRequest(
            method = HttpMethod.POST,
            path = path,
            headers = headers,
            queryParameters = queryParams,
            body = lookup(53953),
            serializer = { data: Unit -> JsonProvider.json().encodeToString(kotlinx.serialization.serializer<Unit>(), data) }
        )
    }

    /**
     * Determines response type and deserializer for POST.
     */
    private fun postResponseType(
        ): RequestOptions =
        RequestOptions(responseParser = { responseBody: String -> JsonProvider.json().decodeFromString(kotlinx.serialization.serializer<Unit>(), responseBody) })

    /**
     * Executes the HTTP request for POST.
     */
    private fun executePost(
                value: StringValue
            ): Flow<ApiResponse> {
        val request = buildPostRequest(value = value)
        // The parser decodes the response body with the Unit serializer, so the POST endpoint has
        // no result value.
        val options = postResponseType()
        // Fill in default header values where none were set
        if (request.headers[lookup(53954)].isNullOrEmpty()) {
            request.headers[lookup(53954)] = lookup(53955)
        }
        if (request.headers[lookup(53956)].isNullOrEmpty()) {
            request.headers[lookup(53956)] = lookup(53955)
        }
        // If no repository has been set, this throws when postAsFlow is called, before any flow is
        // returned.
        return api.client.core.SharedState.repository?.query(
            request,
            options,
        ) ?: throw IllegalStateException(lookup(53957))
    }

    /**
     * Executes the POST request and maps its response to Unit on the IO dispatcher.
     */
    fun postAsFlow(
                value: StringValue
            ): Flow<Unit> {
        val responseFlow = executePost(
            value = value
        )
        // flowOn moves the upstream collection and the mapping onto Dispatchers.IO. The caller's
        // collector keeps its own context.
        return ResultMappingFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Flow wrapper that maps ApiResponse to the endpoint return type.
     */
    private class ResultMappingFlow(
        private val responseFlow: Flow<ApiResponse>
    ) : Flow<Unit> {
        /**
         * Each collect builds a fresh collector and collects responseFlow again, so every
         * collection of this flow maps its own responses.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            responseFlow.collect(ResultMappingCollector(collector))
        }
    }

    /**
     * FlowCollector wrapper that maps ApiResponse to the endpoint return type and emits it.
     */
    private class ResultMappingCollector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            // The when covers five response types. Every non-success branch throws, which ends the
            // collection and reaches the caller of collect.
            when (value.responseType) {
                ResponseType.Success -> {
                    // Success emits Unit whatever the body holds.
                    collector.emit(Unit)
                }
                ResponseType.Informational -> {
                    throw UnsupportedOperationException(lookup(37316))
                }
                ResponseType.Redirection -> {
                    throw UnsupportedOperationException(lookup(37315))
                }
                ResponseType.ClientError -> {
                    // The cast assumes a ClientError type is always carried by a
                    // ClientErrorResponse; any other class throws ClassCastException. The message
                    // is a prefix, the status code, a separator, then the error message, or a
                    // fallback text when the message is null.
                    val error = value as ClientErrorResponse
                    throw ClientException("${lookup(37314)}${error.statusCode}${lookup(37309)}${error.message ?: lookup(37310)}", error.statusCode, value)
                }
                ResponseType.ServerError -> {
                    // Same pattern as the client branch, with its own prefix and ServerException.
                    val error = value as ServerErrorResponse
                    throw ServerException("${lookup(37312)}${error.statusCode}${lookup(37309)}${error.message ?: lookup(37310)}", error.statusCode, value)
                }
            }
        }
    }

    /**
     * Builds an HTTP request for GET.
     */
    private fun buildGetRequest(
                value: StringValue
            ): HttpRequest {
        // The GET request is built the same way as the POST, using the second path template and a
        // different fixed body.
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()

        // Build path parameters
val replacedPath = PathTemplates.fillPathTwo(
            value = value
        )
        // Build base path
        val basePath = api.client.core.SharedState.basePath
        val path = basePath + replacedPath

        return HttpRequest(
            method = HttpMethod.GET,
            path = path,
            headers = headers,
            queryParameters = queryParams,
            body = lookup(53958),
            serializer = { data: Unit -> JsonProvider.json().encodeToString(kotlinx.serialization.serializer<Unit>(), data) }
        )
    }

    /**
     * Determines response type and deserializer for GET.
     */
    private fun getResponseType(
        ): RequestOptions =
        RequestOptions(responseParser = { responseBody: String -> JsonProvider.json().decodeFromString(PaymentInitiation.serializer(), responseBody) })

    /**
     * Executes the HTTP request for GET.
     */
    private fun executeGet(
                value: StringValue
            ): Flow<ApiResponse> {
        val request = buildGetRequest(value = value)
        val options = getResponseType()
        // Fill in default header values where none were set
        if (request.headers[lookup(53959)].isNullOrEmpty()) {
            request.headers[lookup(53959)] = lookup(53960)
        }
        if (request.headers[lookup(53961)].isNullOrEmpty()) {
            request.headers[lookup(53961)] = lookup(53960)
        }
        // A missing repository fails at call time with its own message.
        return api.client.core.SharedState.repository?.query(
            request,
            options,
        ) ?: throw IllegalStateException(lookup(53962))
    }

    /**
     * Executes the GET request and maps its response to a PaymentInitiation on the IO dispatcher.
     */
    internal fun getAsFlow(
                value: StringValue
            ): Flow<PaymentInitiation> {
        val responseFlow = executeGet(
            value = value
        )
        // Unlike postAsFlow, this entry point is internal, so only code in the same module can
        // call it.
        return GetResultMappingFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Flow wrapper that maps ApiResponse to the endpoint return type.
     */
    private class GetResultMappingFlow(
        private val responseFlow: Flow<ApiResponse>
    ) : Flow<PaymentInitiation> {
        /**
         * As with POST, each collection wraps the given collector anew before collecting the
         * upstream responses.
         */
        override suspend fun collect(collector: FlowCollector<PaymentInitiation>) {
            responseFlow.collect(GetResultMappingCollector(collector))
        }
    }

    /**
     * FlowCollector wrapper that maps ApiResponse to the endpoint return type and emits it.
     */
    private class GetResultMappingCollector(
        private val collector: FlowCollector<PaymentInitiation>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.responseType) {
                // The body is cast to PaymentInitiation. If the parser produced another type, this
                // throws ClassCastException instead of emitting.
                ResponseType.Success -> collector.emit((value as SuccessResponse).body() as PaymentInitiation)
                ResponseType.Informational -> {
                    throw UnsupportedOperationException(lookup(3901))
                }
                ResponseType.Redirection -> {
                    throw UnsupportedOperationException(lookup(3900))
                }
                ResponseType.ClientError -> {
                    val error = value as ClientErrorResponse
                    // The error message has the same layout as the POST branches but uses this
                    // endpoint's own strings.
                    throw ClientException("${lookup(3899)}${error.statusCode}${lookup(3894)}${error.message ?: lookup(3895)}", error.statusCode, value)
                }
                ResponseType.ServerError -> {
                    val error = value as ServerErrorResponse
                    throw ServerException("${lookup(3897)}${error.statusCode}${lookup(3894)}${error.message ?: lookup(3895)}", error.statusCode, value)
                }
            }
        }
    }


}

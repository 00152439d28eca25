/*
 * Builds a GET request, sends it through the repository held in SharedState, and turns the
 * resulting stream of raw ApiResponse values into a stream of PersonList2 values. fetch calls
 * prepareFlow, which combines buildRequest and buildOptions, fills two headers when they are
 * missing, and asks the repository to run the query. The returned flow is wrapped in MappedFlow,
 * whose collector forwards successful data and throws for every other response category. Upstream
 * work runs on Dispatchers.IO.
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
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString
import app.model10.PersonList2
import app.strings.StringLookup

class RequestFlow : BaseApiClient() {

    /**
     * All five paths are resolved through StringLookup once, when the object is first accessed;
     * only basePath is visible outside it and used here.
     */
    object Endpoints {
        private val rootPath: String
        val basePath: String
        private val listPath: String
        private val detailPath: String
        private val updatePath: String

        init {
            rootPath = StringLookup.lookup(37140)
            basePath = StringLookup.lookup(37141)
            listPath = StringLookup.lookup(37142)
            detailPath = StringLookup.lookup(37143)
            updatePath = StringLookup.lookup(37144)
        }
    }

    private fun buildRequest(): HttpRequest {
        val method = HttpMethod.GET
        // The URL is the shared key string followed by basePath, and no path or query parameters
        // are added, so both maps stay empty.
        val url = SharedState.getKey() + Endpoints.basePath
        val pathParams = mutableMapOf<String, String>()
        val queryParams = mutableMapOf<String, String>()

        // The encoder lambda is typed for Unit, so it can only serialize an empty payload.
        val request = HttpRequest(
            method,
            url,
            queryParams,
            pathParams,
            StringLookup.lookup(54945),
            null,
            { data: Unit -> JsonProvider.json().encodeToString(data) }
        )

        return request
    }

    private fun buildOptions(): RequestOptions {
        // The parser decodes each text payload into PersonList2 using the shared Json instance.
        val options = RequestOptions(
            isBinary = false,
            responseParser = { payload: String ->
                JsonProvider.json().decodeFromString(PersonList2.serializer(), payload)
            }
        )

        return options
    }

    private fun prepareFlow(): Flow<ApiResponse> {
        val request = buildRequest()
        val options = buildOptions()

        // Both entries fall back to the same default value when absent or empty
        if (request.headers()[StringLookup.lookup(54946)].isNullOrEmpty()) {
            request.headers()[StringLookup.lookup(54946)] = StringLookup.lookup(54947)
        }
        if (request.headers()[StringLookup.lookup(54948)].isNullOrEmpty()) {
            request.headers()[StringLookup.lookup(54948)] = StringLookup.lookup(54947)
        }

        // If SharedState holds no repository, prepareFlow throws IllegalStateException right away,
        // so fetch fails when it is called rather than when the flow is collected.
        val repo = SharedState.getRepository()
        
        return repo?.let { repository ->
            repository.query(request, options)
        } ?: throw IllegalStateException(StringLookup.lookup(54949))
    }

    /**
     * Each collect call collects the wrapped flow again through a new ResponseCollector.
     */
    class MappedFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<PersonList2> {
        override suspend fun collect(collector: FlowCollector<PersonList2>) {
            flow.collect(ResponseCollector(collector))
        }

        class ResponseCollector(
            private val collector: FlowCollector<PersonList2>
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                // Every branch either emits or throws, and a throw ends the whole collection, so
                // later responses are never seen.
                when (value.category()) {
                    ResponseCategory.Success -> {
                        val success = value as SuccessResponse
                        // This cast relies on the parser from buildOptions having produced the
                        // data; any other type raises ClassCastException.
                        val data: PersonList2 = success.data() as PersonList2
                        collector.emit(data)
                    }
                    ResponseCategory.ClientError -> {
                        val err = value as ClientErrorResponse
                        // The message is a prefix, the status code, a separator, and then the
                        // body, or fallback text when the body is null; the response itself is
                        // attached to the exception.
                        throw ClientException(StringLookup.lookup(33946) + err.statusCode() + StringLookup.lookup(33941) + (err.body() ?: StringLookup.lookup(33942)), err.statusCode(), value)
                    }
                    ResponseCategory.ServerError -> {
                        val err = value as ServerErrorResponse
                        // This is built like the client error message, but it uses a different
                        // prefix and ServerException.
                        throw ServerException(StringLookup.lookup(33944) + err.statusCode() + StringLookup.lookup(33941) + (err.body() ?: StringLookup.lookup(33942)), err.statusCode(), value)
                    }
                    ResponseCategory.Informational -> {
                        // Informational and redirection responses are not handled and end the
                        // collection.
                        throw UnsupportedOperationException(StringLookup.lookup(33948))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.lookup(33947))
                    }
                }
            }
        }
    }

    fun fetch(): Flow<PersonList2> {
        val base = prepareFlow()
        // flowOn moves the query and the mapping onto Dispatchers.IO, while the caller's collector
        // keeps its own context.
        return MappedFlow(base).flowOn(Dispatchers.IO)
    }
}

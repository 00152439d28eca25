/*
 * Builds a GET request for a fixed path, sends it through the shared repository, and turns the
 * resulting stream of API responses into a stream of FeatureSettings. buildRequest and
 * createResponseOptions supply the request and a JSON parser. buildFlow fills in two default
 * headers and queries the repository. fetchFlow wraps the result in MappedResponseFlow, which
 * emits success bodies and throws for every other category, and moves the upstream work onto the
 * IO dispatcher. SharedState must already hold a repository when fetchFlow is called.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.ClientErrorResponse
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.JsonProvider
import api.client.core.Repository
import api.client.core.RequestOptions
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SharedState
import api.client.core.SuccessResponse
import app.model10.FeatureSettings
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString

class GetFlowRequest : BaseApiClient() {

    object ApiPaths {
        private val basePath: String = StringLookup.decode(44420)
        fun getBasePath(): String = basePath
    }

    private fun buildRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String?>()
        val headers = mutableMapOf<String, String>()
        val method = HttpMethod.GET
        // The URL is a plain concatenation of the shared key and the base path, with no separator
        // inserted between them.
        val url = SharedState.getKey() + ApiPaths.getBasePath()
        val encoder = UnitEncoder::encode
        // The request has no body; the Unit encoder only serializes an empty value.
        return HttpRequest(method, url, headers, queryParams, StringLookup.decode(53799), null, encoder)
    }

    /**
     * Responses are parsed as text with JsonDecoder, so a success body is a FeatureSettings, which
     * ResponseMappingCollector later casts back.
     */
    private fun createResponseOptions(): RequestOptions =
        RequestOptions(isBinary = false, responseParser = JsonDecoder::decode)

    private fun buildFlow(): Flow<ApiResponse> {
        val request = buildRequest()
        val options = createResponseOptions()
        // Default headers are only filled in when missing or empty
        if (request.headers()[StringLookup.decode(53800)].isNullOrEmpty()) {
            request.headers()[StringLookup.decode(53800)] = StringLookup.decode(53801)
        }
        if (request.headers()[StringLookup.decode(53802)].isNullOrEmpty()) {
            request.headers()[StringLookup.decode(53802)] = StringLookup.decode(53801)
        }
        // A missing repository and a null result from query both raise IllegalStateException with
        // the same message, so the message alone does not tell the two cases apart.
        val repo = SharedState.getRepository() ?: throw IllegalStateException(StringLookup.decode(53803))
        return repo.query(request, options) ?: throw IllegalStateException(StringLookup.decode(53803))
    }

    fun fetchFlow(): Flow<FeatureSettings> {
        val responseFlow = buildFlow()
        // flowOn runs the repository flow and the response mapping on Dispatchers.IO, while the
        // downstream collector keeps its own context.
        return MappedResponseFlow(responseFlow).flowOn(Dispatchers.IO)
    }

    object UnitEncoder {
        fun encode(value: Unit): String =
            JsonProvider.json().encodeToString(value)
    }

    object JsonDecoder {
        fun decode(content: String): FeatureSettings =
            JsonProvider.json().decodeFromString(FeatureSettings.serializer(), content)
    }

    class MappedResponseFlow(private val flow: Flow<ApiResponse>) : Flow<FeatureSettings> {
        override suspend fun collect(collector: FlowCollector<FeatureSettings>) {
            // Each collect starts a fresh collection of the wrapped flow through a new mapping
            // collector.
            flow.collect(ResponseMappingCollector(collector))
        }

        class ResponseMappingCollector(private val collector: FlowCollector<FeatureSettings>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                // The first non-success response ends collection with an exception: informational
                // and redirection responses raise UnsupportedOperationException. Client and server
                // errors raise exceptions that carry the status code and the original response.
                when (value.category()) {
                    ResponseCategory.Success -> {
                        val success = value as SuccessResponse
                        collector.emit(success.body() as FeatureSettings)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(StringLookup.decode(6848))
                    }
                    ResponseCategory.ClientError -> {
                        val client = value as ClientErrorResponse
                        // The message is built as prefix, code, separator and server message,
                        // using a fixed fallback text when message() is null.
                        throw ClientException(StringLookup.decode(6846) + client.code() + StringLookup.decode(6841) + (client.message() ?: StringLookup.decode(6842)), client.code(), value)
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(StringLookup.decode(6847))
                    }
                    ResponseCategory.ServerError -> {
                        val server = value as ServerErrorResponse
                        throw ServerException(StringLookup.decode(6844) + server.code() + StringLookup.decode(6841) + (server.message() ?: StringLookup.decode(6842)), server.code(), value)
                    }
                }
            }
        }
    }
}

/*
 * Sends a POST request and exposes its outcome as a Flow of Unit. The request path is a shared key
 * plus a fixed path, capture type and identification flow are optional query parameters, and the
 * config is the JSON body. executeRequest builds the request and parse options, fills two headers
 * when they are absent, and hands both to the shared repository. fetch wraps the repository's Flow
 * in UnitErrorMappingFlow and shifts upstream work to Dispatchers.IO. Client and server error
 * responses become exceptions, informational and redirection responses throw
 * UnsupportedOperationException, and any other category emits one Unit per response.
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
import app.model10.CaptureType
import app.model10.IdentificationFlow
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.serializer

class RequestClient : BaseApiClient() {
    private fun buildRequest(
        captureType: CaptureType?,
        identificationFlow: IdentificationFlow?,
        config: BaseApiClient.RequestConfig
    ): HttpRequest {

        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.getKey() + PathHolder.getPath(),
            headers = mutableMapOf(),
            queryParameters = buildMap {
                // A null argument adds no query parameter. A present value is sent as a
                // one-element list holding its toString().
                captureType?.let {
                    put(StringLookup.lookup(54406), listOf(it.toString()))
                }
                identificationFlow?.let {
                    put(StringLookup.lookup(54407), listOf(it.toString()))
                }
            },
            name = StringLookup.lookup(54408),
            body = config,
            serializer = { body ->
                val json = JsonProvider.json()
                val serializer = json.serializersModule.serializer<BaseApiClient.RequestConfig>()
                json.encodeToString(serializer, body)
            }
        )
    }

    /**
     * The parser decodes every response body as Unit, so no response data reaches callers of
     * fetch.
     */
    private fun buildOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { data ->
                val json = JsonProvider.json()
                json.decodeFromString<Unit>(data)
            }
        )
    }

    private fun executeRequest(
        captureType: CaptureType?,
        identificationFlow: IdentificationFlow?,
        config: BaseApiClient.RequestConfig
    ): Flow<ApiResponse> {
        val request = buildRequest(captureType, identificationFlow, config)
        val options = buildOptions()

        // buildRequest starts headers as an empty mutable map, so both checks below set their
        // header to the same value unless a non-empty value is already there, which is kept.
        val headerKey = StringLookup.lookup(54409)
        val contentType = request.headers[headerKey]
        if (contentType.isNullOrEmpty()) {
            request.headers[headerKey] = StringLookup.lookup(54410)
        }
        val isNullOrEmpty = request.headers[StringLookup.lookup(54411)].isNullOrEmpty()
        if (isNullOrEmpty) {
            request.headers[StringLookup.lookup(54411)] = StringLookup.lookup(54410)
        }
        // A missing repository and a null result from query throw the same IllegalStateException.
        // Because fetch calls this eagerly, the failure happens when fetch is called, not when the
        // flow is collected.
        val repo = SharedState.getRepository()
            ?: throw IllegalStateException(StringLookup.lookup(54412))
        return repo.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(54412))
    }

    fun fetch(
        captureType: CaptureType?,
        identificationFlow: IdentificationFlow?,
        config: BaseApiClient.RequestConfig
    ): Flow<Unit> {
        // flowOn(Dispatchers.IO) runs the repository flow and the mapping on the IO dispatcher,
        // while the downstream collector keeps its own context.
        return UnitErrorMappingFlow(
            upstream = executeRequest(captureType, identificationFlow, config)
        ).flowOn(Dispatchers.IO)
    }

    /**
     * path is looked up once, when the object is first used, and the same string is reused for
     * every request.
     */
    object PathHolder {
        private val path: String = StringLookup.lookup(37173)

        fun getPath(): String = path
    }
}

/** Maps the responses of [RequestClient]'s request to Unit; a class of its own beside the shared [ErrorMappingFlow]. */
private class UnitErrorMappingFlow(
    private val upstream: Flow<ApiResponse>
) : Flow<Unit> {

    /**
     * Each upstream ApiResponse goes through ResponseCollector, which either throws, ending
     * collection, or forwards Unit downstream.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ResponseCollector(collector))
    }

    private class ResponseCollector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<ApiResponse> {

        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.ClientError -> {
                    // The cast assumes a ClientError category always comes with a
                    // ClientErrorResponse. The message is a prefix, the status code, a separator,
                    // then the response message or a fallback text when it is null.
                    val err = value as ClientErrorResponse
                    throw ClientException(
                        StringLookup.lookup(54983) + err.statusCode.toString() + StringLookup.lookup(54978) + (err.message ?: StringLookup.lookup(54979)),
                        err.statusCode,
                        value
                    )
                }
                ResponseCategory.ServerError -> {
                    // Same message layout as the client case, with a different prefix. The status
                    // code and response are also passed to the exception.
                    val err = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.lookup(54981) + err.statusCode.toString() + StringLookup.lookup(54978) + (err.message ?: StringLookup.lookup(54979)),
                        err.statusCode,
                        value
                    )
                }
                // Informational and redirection responses abort the flow instead of emitting
                // anything.
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(54985))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(54984))
                else -> {}
            }
            // Reached only for categories not matched above, and it emits exactly one Unit per
            // such response.
            collector.emit(Unit)
        }
    }
}

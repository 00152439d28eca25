/*
 * Sends DELETE and POST calls through a repository held in SharedState and exposes each reply as a
 * Flow<Unit>. Each public call builds an HttpRequest from the SharedState base key plus a filled
 * template, adds default headers, and passes the request to the repository, which returns a Flow
 * of ApiResponse. That flow is wrapped by a response flow whose collector emits Unit on success or
 * throws based on the response category. Upstream work then runs on Dispatchers.IO.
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
import app.model10.SavingsGoal
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.serializer

/**
 * API Client: Request Flows
 */
class RequestFlows : BaseApiClient() {

    /**
     * Both functions replace every occurrence of a looked-up placeholder in a looked-up template
     * with the value. No character escaping happens here, so the value enters the URL exactly as
     * given.
     */
    object UrlEncoder {
        // Fills the value into the path template
        fun escapePath(value: String): String {
            return StringLookup.lookup(27894).replace(StringLookup.lookup(27895), value)
        }
        /**
         * Same substitution as escapePath, but with its own template and placeholder entries.
         * buildPostRequest uses this function to build its path.
         */
        fun escapeQuery(value: String): String {
            return StringLookup.lookup(27897).replace(StringLookup.lookup(27898), value)
        }
    }

    /**
     * Builds a body-less DELETE request whose URL is the SharedState key followed by the filled
     * template. Query and header maps start empty and mutable, so executeDelete can add default
     * headers afterwards.
     */
    private fun buildDeleteRequest(path: String): HttpRequest {
        val emptyQuery = mutableMapOf<String, String>()
        val emptyHeaders = mutableMapOf<String, String>()
        val baseUrl = SharedState.getKey()
        val encodedPath = UrlEncoder.escapePath(path)
        val url = baseUrl + encodedPath
        // The body is null and the serializer only encodes Unit, so no payload content comes from
        // the caller.
        return HttpRequest(
            method = HttpMethod.DELETE,
            path = url,
            queryParameters = emptyQuery,
            headers = emptyHeaders,
            name = StringLookup.lookup(55996),
            body = null,
            serializer = { value: Unit ->
                val json = JsonProvider.json()
                json.encodeToString(json.serializersModule.serializer<Unit>(), value)
            }
        )
    }

    /**
     * isBinary false treats the reply as text, and the parser yields only Unit, so no data from a
     * DELETE response body reaches callers.
     */
    private fun deleteOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { text: String ->
                val json = JsonProvider.json()
                json.decodeFromString(json.serializersModule.serializer<Unit>(), text)
            }
        )
    }

    /**
     * Runs eagerly when delete is called: the request is built, headers are filled and the
     * repository is looked up before any collection.
     */
    private fun executeDelete(path: String): Flow<ApiResponse> {
        val request = buildDeleteRequest(path)
        val options = deleteOptions()

        // Set default headers only where none are given
        if (request.headers()[StringLookup.lookup(55997)].isNullOrEmpty()) {
            // isNullOrEmpty means an absent key and an empty string are both replaced, while a
            // non-empty value already present is kept. Both header keys receive the same default
            // value.
            request.headers()[StringLookup.lookup(55997)] = StringLookup.lookup(55998)
        }
        if (request.headers()[StringLookup.lookup(55999)].isNullOrEmpty()) {
            request.headers()[StringLookup.lookup(55999)] = StringLookup.lookup(55998)
        }

        // The repository is read from SharedState on every call, so it must be set before delete
        // or post is invoked. If it is not set, delete itself throws IllegalStateException rather
        // than the later collect.
        val repo = SharedState.getRepository()
        return if (repo != null) {
            repo.query(request, options)
        } else {
            throw IllegalStateException(StringLookup.lookup(56000))
        }
    }

    /**
     * Same shape as buildDeleteRequest, but the SavingsGoal is carried as the body and encoded
     * with its own generated serializer.
     */
    private fun buildPostRequest(path: String, body: SavingsGoal): HttpRequest {
        val emptyQuery = mutableMapOf<String, String>()
        val emptyHeaders = mutableMapOf<String, String>()
        val baseUrl = SharedState.getKey()
        val encodedPath = UrlEncoder.escapeQuery(path)
        val url = baseUrl + encodedPath
        return HttpRequest(
            method = HttpMethod.POST,
            path = url,
            queryParameters = emptyQuery,
            headers = emptyHeaders,
            name = StringLookup.lookup(56001),
            body = body,
            serializer = { value: SavingsGoal ->
                JsonProvider.json().encodeToString(SavingsGoal.serializer(), value)
            }
        )
    }

    /**
     * Identical to deleteOptions: the reply parses to Unit, so post reports only success or
     * failure.
     */
    private fun postOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { text: String ->
                val json = JsonProvider.json()
                json.decodeFromString(json.serializersModule.serializer<Unit>(), text)
            }
        )
    }

    /**
     * Mirrors executeDelete with its own lookup entries. The same eager lookup applies, so a
     * missing repository throws from post itself.
     */
    private fun executePost(path: String, body: SavingsGoal): Flow<ApiResponse> {
        val request = buildPostRequest(path, body)
        val options = postOptions()

        // Set default headers only where none are given
        if (request.headers()[StringLookup.lookup(56002)].isNullOrEmpty()) {
            request.headers()[StringLookup.lookup(56002)] = StringLookup.lookup(56003)
        }
        if (request.headers()[StringLookup.lookup(56004)].isNullOrEmpty()) {
            request.headers()[StringLookup.lookup(56004)] = StringLookup.lookup(56003)
        }

        val repo = SharedState.getRepository()
        return if (repo != null) {
            repo.query(request, options)
        } else {
            throw IllegalStateException(StringLookup.lookup(56005))
        }
    }

    /**
     * Adapts the repository's ApiResponse flow into a Flow<Unit> by wrapping the downstream
     * collector. Each upstream response becomes one Unit or one exception.
     */
    class DeleteResponseFlow(
        private val source: Flow<ApiResponse>
    ) : Flow<Unit> {

        private class DeleteResponseCollector(
            private val collector: FlowCollector<Unit>
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                // Success and any category not listed both emit Unit. Informational and
                // redirection replies throw UnsupportedOperationException, which ends collection.
                when (value.category()) {
                    ResponseCategory.Success -> collector.emit(Unit)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(4528))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(4527))
                    ResponseCategory.ClientError -> {
                        // The cast relies on a ClientError category always arriving as a
                        // ClientErrorResponse; any other type would fail with ClassCastException.
                        val failure = value as ClientErrorResponse
                        val statusCode = failure.statusCode()
                        // A null message falls back to a looked-up default, so the exception text
                        // always has a description. For example, status 404 with no message gives
                        // lookup 4526, then 404, then lookup 4521, then lookup 4522.
                        val errorDescription = failure.message() ?: StringLookup.lookup(4522)
                        // The exception carries the status code and the whole response, so a
                        // handler can read both without parsing the message.
                        throw ClientException(StringLookup.lookup(4526) + statusCode + StringLookup.lookup(4521) + errorDescription, failure.statusCode(), value)
                    }
                    ResponseCategory.ServerError -> {
                        val failure = value as ServerErrorResponse
                        val statusCode = failure.statusCode()
                        val errorDescription = failure.message() ?: StringLookup.lookup(4522)
                        throw ServerException(StringLookup.lookup(4524) + statusCode + StringLookup.lookup(4521) + errorDescription, failure.statusCode(), value)
                    }
                    else -> { collector.emit(Unit) }
                }
            }
        }

        /**
         * Nothing reaches the source until collect is called. Each call runs source.collect again
         * with a fresh wrapper around the given collector.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(DeleteResponseCollector(collector))
        }
    }

    /**
     * flowOn(Dispatchers.IO) runs the wrapper and the repository flow on the IO dispatcher, while
     * the caller's own collection stays in its context. Exceptions thrown by the wrapper still
     * reach the caller's collect.
     */
    fun delete(path: String): Flow<Unit> {
        return DeleteResponseFlow(executeDelete(path))
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same mapping as DeleteResponseFlow, but it builds its messages from separate lookup entries.
     */
    class PostResponseFlow(
        private val source: Flow<ApiResponse>
    ) : Flow<Unit> {

        private class PostResponseCollector(
            private val collector: FlowCollector<Unit>
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category()) {
                    ResponseCategory.Success -> collector.emit(Unit)
                    // Like the delete path, informational and redirection replies are refused
                    // rather than treated as success.
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(25006))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(25005))
                    ResponseCategory.ClientError -> {
                        val failure = value as ClientErrorResponse
                        val statusCode = failure.statusCode()
                        // Same null-message fallback as the delete path, using this class's own
                        // entries.
                        val errorDescription = failure.message() ?: StringLookup.lookup(25000)
                        throw ClientException(StringLookup.lookup(25004) + statusCode + StringLookup.lookup(24999) + errorDescription, failure.statusCode(), value)
                    }
                    ResponseCategory.ServerError -> {
                        val failure = value as ServerErrorResponse
                        val statusCode = failure.statusCode()
                        val errorDescription = failure.message() ?: StringLookup.lookup(25000)
                        throw ServerException(StringLookup.lookup(25002) + statusCode + StringLookup.lookup(24999) + errorDescription, failure.statusCode(), value)
                    }
                    else -> { collector.emit(Unit) }
                }
            }
        }

        /**
         * Delegates to the source with a fresh PostResponseCollector on every collect.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(PostResponseCollector(collector))
        }
    }

    /**
     * As with delete, building the request and looking up the repository happen here, before the
     * returned flow is collected.
     */
    fun post(path: String, body: SavingsGoal): Flow<Unit> {
        return PostResponseFlow(executePost(path, body))
            .flowOn(Dispatchers.IO)
    }
}

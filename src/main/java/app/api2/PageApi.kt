/*
 * Exposes four page operations (delete, fetch, list and save), each returning a Flow built in
 * three stages. First, a build method assembles an HttpRequest from an HTTP method, a path, query
 * parameters and a body serializer; the path is SharedState.key followed by a segment from
 * PathEscaper. Next, an options method supplies the parser that decodes the response body, and a
 * flow method adds two headers before passing both objects to SharedState.repository.query.
 * Finally, the public method maps each ApiResponse by category, emitting the decoded body on
 * success and throwing otherwise, with upstream work moved to Dispatchers.IO.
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
import app.model10.FeedMessagesResponse
import app.model10.Notification
import app.model10.StatusHolder
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.net.URLEncoder

/**
 * Holds no state of its own: every call reads SharedState afresh, so a changed key or repository
 * applies to the next request built.
 */
class PageApi : BaseApiClient() {

    object PathEscaper {
        /**
         * Read once, when PathEscaper is first accessed, and reused by every later listPath call;
         * the id templates below are instead looked up on every call.
         */
        private val listSegment: String = StringLookup.get(54220)

        // Fills the path template with the given id.
        fun escapeForDelete(id: String): String {
            // Every occurrence of the placeholder in the template is replaced, and the id is
            // inserted as a single percent-encoded path segment.
            val value = encodeSegment(id.toString())
            val template = StringLookup.get(54222)
            val placeholder = StringLookup.get(54223)
            return template.replace(placeholder, value)
        }

        fun listPath(): String = listSegment

        /**
         * URLEncoder does form encoding, so a space becomes '+', which is turned into %20 here; a
         * literal '+' in the input was already encoded as %2B and is not touched. For example, "a
         * b+c/d" becomes "a%20b%2Bc%2Fd", so a slash can never split the id into extra segments.
         */
        private fun encodeSegment(value: String): String {
            val encoded = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
            // URLEncoder leaves dots alone, so an id of "." or ".." would be a dot-segment that
            // path normalisation removes or resolves upward; encoding it as "%2E" or "%2E%2E"
            // keeps it a literal segment. Dots inside longer ids such as "a.b" stay as they are.
            return if (encoded == "." || encoded == "..") encoded.replace(".", "%2E") else encoded
        }

        /**
         * Same steps as escapeForDelete, but with the fetch template and placeholder, so each
         * operation's path can differ independently.
         */
        fun escapeForFetch(id: String): String {
            val value = encodeSegment(id.toString())
            val template = StringLookup.get(54225)
            val placeholder = StringLookup.get(54226)
            return template.replace(placeholder, value)
        }

        /**
         * Same steps again, with the save template and placeholder.
         */
        fun escapeForSave(id: String): String {
            val value = encodeSegment(id.toString())
            val template = StringLookup.get(54228)
            val placeholder = StringLookup.get(54229)
            return template.replace(placeholder, value)
        }
    }

    /**
     * The query and header maps start empty and mutable because deleteFlow writes headers into
     * this map after the request is built. The body is null, and the serializer's type matches a
     * Unit body.
     */
    private fun buildDeleteRequest(id: String): HttpRequest {
        val query = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.DELETE
        val path = SharedState.key + PageApi.PathEscaper.escapeForDelete(id)
        return HttpRequest(
            method = method,
            path = path,
            headers = headers,
            queryParameters = query,
            name = StringLookup.get(55130),
            body = null,
            serializer = { unit: Unit ->
                val json = JsonProvider.json()
                json.encodeToString(unit)
            },
        )
    }

    /**
     * returnRaw is false and the response body is parsed as Unit, so a body that does not decode
     * as Unit makes the parser throw.
     */
    private fun deleteOptions(): RequestOptions {
        val returnRaw = false
        val decodeLambda: (String) -> Unit = { s ->
            val json = JsonProvider.json()
            json.decodeFromString<Unit>(s)
        }
        return RequestOptions(returnRaw, responseParser = decodeLambda)
    }

    /**
     * Runs as soon as removePage is called, not when its flow is collected. A missing repository
     * therefore raises IllegalStateException at the call site.
     */
    private fun deleteFlow(id: String): Flow<ApiResponse> {
        val request = buildDeleteRequest(id)
        val requestOptions = deleteOptions()
        val headers = request.headers
        val headerName = StringLookup.get(55131)
        val existing = headers[headerName]
        val headerValue = StringLookup.get(55132)
        // Only an absent or empty value is overwritten. Because the map comes empty from
        // buildDeleteRequest, both headers are always set here, and both receive the same value.
        if (existing.isNullOrEmpty()) {
            request.headers[headerName] = headerValue
        }
        val secondHeaderName = StringLookup.get(55133)
        val existingSecond = request.headers[secondHeaderName]
        if (existingSecond.isNullOrEmpty()) {
            request.headers[secondHeaderName] = headerValue
        }
        // A null repository and a null flow returned from query both fall through to the same
        // exception.
        val repository = SharedState.repository
        if (repository != null) {
            val flow = repository.query(request, requestOptions)
            if (flow != null) return flow
        }
        throw IllegalStateException(StringLookup.get(55134))
    }

    /**
     * Each ApiResponse the repository flow emits is mapped. Success emits Unit without reading any
     * data, and every other category ends the flow with an exception, which reaches the collector.
     */
    fun removePage(id: String): Flow<Unit> {
        val apiResponseFlow = deleteFlow(id)
        val transformFn: suspend FlowCollector<Unit>.(ApiResponse) -> Unit = { response ->
            when (response.category) {
                ResponseCategory.Success -> {
                    emit(Unit)
                }
                ResponseCategory.ClientError -> {
                    // The cast assumes a ClientError category always arrives as a
                    // ClientErrorResponse. The message is a looked-up prefix, the status code, a
                    // separator, then the server message or a fallback when it is null; for
                    // example, 404 with a null message yields prefix + "404" + separator +
                    // fallback.
                    val clientErrorCase = response as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(37057) + clientErrorCase.statusCode + StringLookup.get(37052) + (clientErrorCase.message ?: StringLookup.get(37053)),
                        clientErrorCase.statusCode,
                        response,
                    )
                }
                ResponseCategory.ServerError -> {
                    // Built like the client-error case, with its own prefix, and thrown as
                    // ServerException with the same status code and response.
                    val serverErrorCase = response as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(37055) + serverErrorCase.statusCode + StringLookup.get(37052) + (serverErrorCase.message ?: StringLookup.get(37053)),
                        serverErrorCase.statusCode,
                        response,
                    )
                }
                // Informational and Redirection responses are not handled by this client and end
                // the flow with UnsupportedOperationException.
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(37059))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(37058))
            }
        }
        val transformed = apiResponseFlow.transform(transformFn)
        val dispatcher = Dispatchers.IO
        // flowOn affects only upstream work, meaning the repository flow and the transform above;
        // the collector keeps its own dispatcher.
        return transformed.flowOn(dispatcher)
    }

    /**
     * Built like buildDeleteRequest, but with GET, the fetch path and its own request name.
     */
    private fun buildFetchRequest(id: String): HttpRequest {
        val query = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val path = SharedState.key + PageApi.PathEscaper.escapeForFetch(id)
        return HttpRequest(
            method = method,
            path = path,
            headers = headers,
            queryParameters = query,
            name = StringLookup.get(55135),
            body = null,
            serializer = { unit: Unit ->
                val json = JsonProvider.json()
                json.encodeToString(unit)
            },
        )
    }

    /**
     * The parser decodes into Notification with its generated serializer. fetchPage later casts
     * SuccessResponse.data to Notification, so these two types must stay in step.
     */
    private fun fetchOptions(): RequestOptions {
        val returnRaw = false
        val decodeLambda: (String) -> Notification = { jsonString ->
            val json = JsonProvider.json()
            json.decodeFromString(Notification.serializer(), jsonString)
        }
        return RequestOptions(returnRaw, responseParser = decodeLambda)
    }

    /**
     * Same header and repository steps as deleteFlow, with its own header names, value and error
     * message; it also throws eagerly when fetchPage is called.
     */
    private fun fetchFlow(id: String): Flow<ApiResponse> {
        val request = buildFetchRequest(id)
        val requestOptions = fetchOptions()
        val headers = request.headers
        val headerName = StringLookup.get(55136)
        val existing = headers[headerName]
        val headerValue = StringLookup.get(55137)
        if (existing.isNullOrEmpty()) {
            request.headers[headerName] = headerValue
        }
        val secondHeaderName = StringLookup.get(55138)
        val existingSecond = request.headers[secondHeaderName]
        if (existingSecond.isNullOrEmpty()) {
            request.headers[secondHeaderName] = headerValue
        }
        val repository = SharedState.repository
        if (repository != null) {
            val flow = repository.query(request, requestOptions)
            if (flow != null) return flow
        }
        throw IllegalStateException(StringLookup.get(55139))
    }

    /**
     * Unlike removePage, a successful response here carries data: the decoded Notification is
     * emitted once for every success response received.
     */
    fun fetchPage(id: String): Flow<Notification> {
        val apiResponseFlow = fetchFlow(id)
        val transformFn: suspend FlowCollector<Notification>.(ApiResponse) -> Unit = { response ->
            when (response.category) {
                ResponseCategory.Success -> {
                    val successCase = response as SuccessResponse
                    // This cast depends on the parser from fetchOptions having produced the data;
                    // a different type would throw ClassCastException here.
                    val body = successCase.data as Notification
                    emit(body)
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(1304))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(1303))
                ResponseCategory.ClientError -> {
                    val clientErrorCase = response as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(1302) + clientErrorCase.statusCode + StringLookup.get(1297) + (clientErrorCase.message ?: StringLookup.get(1298)),
                        clientErrorCase.statusCode,
                        response,
                    )
                }
                ResponseCategory.ServerError -> {
                    val serverErrorCase = response as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(1300) + serverErrorCase.statusCode + StringLookup.get(1297) + (serverErrorCase.message ?: StringLookup.get(1298)),
                        serverErrorCase.statusCode,
                        response,
                    )
                }
            }
        }
        val transformed = apiResponseFlow.transform(transformFn)
        return transformed.flowOn(Dispatchers.IO)
    }

    /**
     * Each filter becomes a query parameter only when non-null, as a one-element list of its
     * toString() value, in insertion order. For example, a null actionButton with a non-null
     * previewSession yields a single entry under the second key, and both null yields no query
     * string entries at all.
     */
    private fun buildListRequest(actionButton: StringEnum?, previewSession: StringEnumValue?): HttpRequest {
        val query = LinkedHashMap<String, List<String>>()
        if (actionButton != null) {
            val actionButtonList = listOf(actionButton.toString())
            query[StringLookup.get(55140)] = actionButtonList
        }
        if (previewSession != null) {
            val previewSessionList = listOf(previewSession.toString())
            query[StringLookup.get(55141)] = previewSessionList
        }
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        // The list path takes no id, so there is no encoding step; it is the segment cached in
        // PathEscaper.
        val path = SharedState.key + PageApi.PathEscaper.listPath()
        return HttpRequest(
            method = method,
            path = path,
            headers = headers,
            queryParameters = query,
            name = StringLookup.get(55142),
            body = null,
            serializer = { unit: Unit ->
                val json = JsonProvider.json()
                json.encodeToString(unit)
            },
        )
    }

    /**
     * Decodes the body into FeedMessagesResponse, which listPages casts back out of
     * SuccessResponse.data.
     */
    private fun listOptions(): RequestOptions {
        val returnRaw = false
        val decodeLambda: (String) -> FeedMessagesResponse = { jsonString ->
            val json = JsonProvider.json()
            json.decodeFromString(FeedMessagesResponse.serializer(), jsonString)
        }
        return RequestOptions(returnRaw, responseParser = decodeLambda)
    }

    /**
     * Same header and repository steps as the other flow builders, with the list header names,
     * value and error message.
     */
    private fun listFlow(actionButton: StringEnum?, previewSession: StringEnumValue?): Flow<ApiResponse> {
        val request = buildListRequest(actionButton, previewSession)
        val requestOptions = listOptions()
        val headers = request.headers
        val headerName = StringLookup.get(55143)
        val existing = headers[headerName]
        val headerValue = StringLookup.get(55144)
        if (existing.isNullOrEmpty()) {
            request.headers[headerName] = headerValue
        }
        val secondHeaderName = StringLookup.get(55145)
        val existingSecond = request.headers[secondHeaderName]
        if (existingSecond.isNullOrEmpty()) {
            request.headers[secondHeaderName] = headerValue
        }
        val repository = SharedState.repository
        if (repository != null) {
            val flow = repository.query(request, requestOptions)
            if (flow != null) return flow
        }
        throw IllegalStateException(StringLookup.get(55146))
    }

    /**
     * Both filters are optional and passed straight through to buildListRequest. The mapping of
     * response categories matches fetchPage, using the list message strings.
     */
    fun listPages(actionButton: StringEnum?, previewSession: StringEnumValue?): Flow<FeedMessagesResponse> {
        val apiResponseFlow = listFlow(actionButton, previewSession)
        val transformFn: suspend FlowCollector<FeedMessagesResponse>.(ApiResponse) -> Unit = { response ->
            when (response.category) {
                ResponseCategory.Success -> {
                    val successCase = response as SuccessResponse
                    // Relies on listOptions' parser having produced a FeedMessagesResponse; any
                    // other type throws ClassCastException.
                    val body = successCase.data as FeedMessagesResponse
                    emit(body)
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(23302))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(23301))
                ResponseCategory.ClientError -> {
                    val clientErrorCase = response as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(23300) + clientErrorCase.statusCode + StringLookup.get(23295) + (clientErrorCase.message ?: StringLookup.get(23296)),
                        clientErrorCase.statusCode,
                        response,
                    )
                }
                ResponseCategory.ServerError -> {
                    val serverErrorCase = response as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(23298) + serverErrorCase.statusCode + StringLookup.get(23295) + (serverErrorCase.message ?: StringLookup.get(23296)),
                        serverErrorCase.statusCode,
                        response,
                    )
                }
            }
        }
        val transformed = apiResponseFlow.transform(transformFn)
        return transformed.flowOn(Dispatchers.IO)
    }

    /**
     * The only request with a body: a PUT carrying statusHolder, which the repository is expected
     * to serialize through encodeLambda.
     */
    private fun buildSaveRequest(id: String, statusHolder: StatusHolder): HttpRequest {
        val query = LinkedHashMap<String, List<String>>()
        val headers = LinkedHashMap<String, String>()
        val method = HttpMethod.PUT
        val path = SharedState.key + PageApi.PathEscaper.escapeForSave(id)
        // Encodes with StatusHolder's generated serializer, so the request body uses the same JSON
        // configuration that JsonProvider supplies for decoding.
        val encodeLambda: (StatusHolder) -> String = { value ->
            val json = JsonProvider.json()
            json.encodeToString(StatusHolder.serializer(), value)
        }
        return HttpRequest(
            method = method,
            path = path,
            headers = headers,
            queryParameters = query,
            name = StringLookup.get(55147),
            body = statusHolder,
            serializer = encodeLambda,
        )
    }

    /**
     * Expects a body that decodes as Unit, as delete does; the decoded value is never read by
     * savePage.
     */
    private fun saveOptions(): RequestOptions {
        val returnRaw = false
        val decodeLambda: (String) -> Unit = { jsonString ->
            val json = JsonProvider.json()
            json.decodeFromString<Unit>(jsonString)
        }
        return RequestOptions(returnRaw, responseParser = decodeLambda)
    }

    /**
     * Same header and repository steps as the other flow builders; a missing repository throws
     * when savePage is called.
     */
    private fun saveFlow(id: String, statusHolder: StatusHolder): Flow<ApiResponse> {
        val request = buildSaveRequest(id, statusHolder)
        val requestOptions = saveOptions()
        val headers = request.headers
        val headerName = StringLookup.get(55148)
        val existing = headers[headerName]
        val headerValue = StringLookup.get(55149)
        if (existing.isNullOrEmpty()) {
            request.headers[headerName] = headerValue
        }
        val secondHeaderName = StringLookup.get(55150)
        val existingSecond = request.headers[secondHeaderName]
        if (existingSecond.isNullOrEmpty()) {
            request.headers[secondHeaderName] = headerValue
        }
        val repository = SharedState.repository
        if (repository != null) {
            val flow = repository.query(request, requestOptions)
            if (flow != null) return flow
        }
        throw IllegalStateException(StringLookup.get(55151))
    }

    fun savePage(id: String, statusHolder: StatusHolder): Flow<Unit> {
        val apiResponseFlow = saveFlow(id, statusHolder)
        // Same category mapping as removePage, using the save message strings; Success emits Unit
        // and ignores the response data.
        val transformFn: suspend FlowCollector<Unit>.(ApiResponse) -> Unit = {
            when (it.category) {
                ResponseCategory.Success -> {
                    emit(Unit)
                }
                ResponseCategory.ClientError -> {
                    val clientErrorCase = it as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(42423) + clientErrorCase.statusCode + StringLookup.get(42418) + (clientErrorCase.message ?: StringLookup.get(42419)),
                        clientErrorCase.statusCode,
                        it,
                    )
                }
                ResponseCategory.ServerError -> {
                    val serverErrorCase = it as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(42421) + serverErrorCase.statusCode + StringLookup.get(42418) + (serverErrorCase.message ?: StringLookup.get(42419)),
                        serverErrorCase.statusCode,
                        it,
                    )
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(42425))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(42424))
            }
        }
        val transformed = apiResponseFlow.transform(transformFn)
        // As in the other operations, only the upstream request and mapping run on Dispatchers.IO.
        return transformed.flowOn(Dispatchers.IO)
    }
}

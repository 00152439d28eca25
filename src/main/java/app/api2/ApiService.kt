/*
 * Builds three HTTP calls, sends each through a shared repository and turns the reply into a typed
 * flow. Each call follows one chain: a build method assembles an HttpRequest whose path joins
 * SharedState.key with a path from UrlPaths, an options method picks the response parser, an
 * execute method fills two headers and hands both to SharedState.repository, and a public fetch
 * method wraps the raw flow and moves it onto Dispatchers.IO. SharedState.repository must be set
 * before any fetch call, or that call throws.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.RequestOptions
import api.client.core.SharedState
import app.model10.AuthConfig
import app.model.TaskCategory
import app.strings.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ApiService : BaseApiClient() {

    /**
     * Path fragments are resolved through StringLookup on first access to the object and then
     * reused by the request builders below.
     */
    object UrlPaths {
        val prefix = buildString { append(StringLookup.lookup(25841)) }
        private val postPrefix = buildString { append(StringLookup.lookup(25842)) }
        val postPath = buildString { append(StringLookup.lookup(25843)) }
        val listPath = buildString { append(StringLookup.lookup(25844)) }
    }

    /**
     * Returns a bodyless GET request with empty, mutable query and header maps, so executeGet can
     * write headers into it afterwards; GetBodyEncoder.encode is set as its serializer.
     */
    private fun buildGetRequest(): HttpRequest {
        val requestHeaders = mutableMapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + UrlPaths.prefix,
            queryParameters = queryParams,
            headers = requestHeaders,
            name = StringLookup.lookup(55549),
            body = null,
            serializer = GetBodyEncoder::encode
        )
    }

    /**
     * Pairs the GET request with GetBodyDecoder.decode as its parser and marks the response as
     * non-binary.
     */
    private fun buildGetOptions() = RequestOptions(
        isBinary = false,
        responseParser = GetBodyDecoder::decode
    )

    /**
     * The header defaults are written into the request's own header map, which works only because
     * buildGetRequest creates that map as mutable.
     */
    private fun executeGet(): Flow<ApiResponse> {
        val request = buildGetRequest()
        val options = buildGetOptions()
        // Default these headers unless already set
        if (request.headers[StringLookup.lookup(55550)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55550)] = StringLookup.lookup(55551)
        }
        if (request.headers[StringLookup.lookup(55552)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55552)] = StringLookup.lookup(55551)
        }
        // If SharedState.repository is null, nothing is sent and an IllegalStateException with a
        // looked-up message is thrown.
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(55553))
    }

    private fun buildPostRequest(): HttpRequest {
        val requestHeaders = mutableMapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + UrlPaths.postPath,
            queryParameters = queryParams,
            headers = requestHeaders,
            name = StringLookup.lookup(55554),
            body = null,
            serializer = PostBodyEncoder::encode
        )
    }

    private fun buildPostOptions() = RequestOptions(
        isBinary = false,
        responseParser = PostBodyDecoder::decode
    )

    /**
     * Same steps as executeGet, with the POST request, its own header keys and its own exception
     * message.
     */
    private fun executePost(): Flow<ApiResponse> {
        val request = buildPostRequest()
        val options = buildPostOptions()
        // Default these headers unless already set
        if (request.headers[StringLookup.lookup(55555)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55555)] = StringLookup.lookup(55556)
        }
        if (request.headers[StringLookup.lookup(55557)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55557)] = StringLookup.lookup(55556)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(55558))
    }

    /**
     * The limit parameter is always added to the query by its toString form, while offset and
     * cursor are added only when non-null. For example, offset null and cursor "c1" give two
     * entries, limit's string and ["c1"], with no offset key.
     */
    private fun buildListRequest(
        limit: TaskCategory,
        offset: String?,
        cursor: String?
    ): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        queryParams[StringLookup.lookup(55559)] = listOf(limit.toString())
        offset?.let {
            queryParams[StringLookup.lookup(55560)] = listOf(it)
        }
        cursor?.let {
            queryParams[StringLookup.lookup(55561)] = listOf(it)
        }
        val requestHeaders = mutableMapOf<String, String>()
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + UrlPaths.listPath,
            queryParameters = queryParams,
            headers = requestHeaders,
            name = StringLookup.lookup(55562),
            body = null,
            serializer = ListBodyEncoder::encode
        )
    }

    private fun buildListOptions() = RequestOptions(
        isBinary = false,
        responseParser = ResponseBodyDecoder::decode
    )

    /**
     * Passes its three arguments unchanged to buildListRequest, then applies header defaults and
     * queries the repository like the other execute methods.
     */
    private fun executeList(
        limit: TaskCategory,
        offset: String?,
        cursor: String?
    ): Flow<ApiResponse> {
        val request = buildListRequest(limit, offset, cursor)
        val options = buildListOptions()
        // Default these headers unless already set
        if (request.headers[StringLookup.lookup(55563)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55563)] = StringLookup.lookup(55564)
        }
        if (request.headers[StringLookup.lookup(55565)].isNullOrEmpty()) {
            request.headers[StringLookup.lookup(55565)] = StringLookup.lookup(55564)
        }
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(55566))
    }

    /**
     * executeGet runs as soon as this is called, so a missing repository throws here rather than
     * on collection; ResultErrorFlow yields Unit, and flowOn runs the upstream work on
     * Dispatchers.IO.
     */
    fun fetchGet(): Flow<Unit> {
        val flowResponse = executeGet()
        return ResultErrorFlow(flowResponse).flowOn(Dispatchers.IO)
    }

    /**
     * POST counterpart of fetchGet, wrapping the raw flow in PostResultErrorFlow.
     */
    fun fetchPost(): Flow<Unit> {
        val flowResponse = executePost()
        return PostResultErrorFlow(flowResponse).flowOn(Dispatchers.IO)
    }

    /**
     * The only fetch method that yields data: ResultDataFlow turns the list response into
     * AuthConfig values, with upstream work on Dispatchers.IO.
     */
    fun fetchList(
        limit: TaskCategory,
        offset: String?,
        cursor: String?
    ): Flow<AuthConfig> {
        val flowResponse = executeList(limit, offset, cursor)
        return ResultDataFlow(flowResponse).flowOn(Dispatchers.IO)
    }
}

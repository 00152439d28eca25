/*
 * Sends two HTTP calls through the repository in SharedState: a GET whose body is decoded as a
 * DeviceGroupList, and a POST to a path filled from two caller arguments whose body is decoded as
 * Unit. Each execute method builds an HttpRequest, pairs it with RequestOptions holding the
 * parser, fills two headers when they are missing or empty, and passes both to
 * SharedState.repository.query, which returns a Flow of ApiResponse. The public fetch and post
 * wrap that flow so that success responses reach the caller and error categories become
 * exceptions. SharedState.repository must be set before either call.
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
import app.model10.DeviceGroupList
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ApiRequests2
    :
    BaseApiClient()
{ object UrlHelper {
    /**
     * Replaces the first placeholder token with first, then the second token with second, and
     * replace changes every occurrence, so if first itself contains the second token, that text is
     * replaced by second too.
     */
    fun buildPath(
        first: String,
        second: String,
    ): String {
        return bk_2.a(25665)
            .replace(bk_2.a(25666),
                first,
            ).replace(bk_2.a(25667),
                second,
                )
    }

     val baseUrl = bk_2.a(25661)

     private val pathTemplate = bk_2.a(25662)

    }
 // The GET carries no body and starts with empty header and query maps, and the path is read from
 // SharedState.key on each call, so a changed key applies to the next request.
 private fun buildGetRequest(): HttpRequest
            {
            val headers = mutableMapOf<String, String>()
            val queryParams = mutableMapOf<String, String>()
            // plus is plain concatenation with no separator, so any slash between the key and the
            // base path must already be in one of the two strings.
            val path = SharedState.key.plus(UrlHelper.baseUrl)

            return HttpRequest(
                method = HttpMethod.GET,
                path = path,
                headers = headers,
                queryParameters = queryParams,
                name = bk_2.a(53772),
                body = null,
                serializer = { value: Unit ->
                    JsonProvider.json.encodeToString(value)
                }
            )
        }
 // The response is read as text and decoded with DeviceGroupList's serializer, and the cast in
 // ResponseCollector relies on the success body being this parser's result.
 private fun createGetOptions(): RequestOptions
            {
            return RequestOptions(
                isBinary = false,
                responseParser = { data ->
                    JsonProvider.json.decodeFromString(DeviceGroupList.serializer(), data)
                }

            )
        }
 private fun executeGet(): Flow<ApiResponse>
            {
            val httpRequest = buildGetRequest()
            val requestOptions = createGetOptions()

            // Fill in default headers that are missing or empty
            if(httpRequest.headers[bk_2.a(53773)].isNullOrEmpty())
            {
                httpRequest.headers.put(bk_2.a(53773), bk_2.a(53774))
            }
            if(httpRequest.headers[bk_2.a(53775)].isNullOrEmpty())
            {
                httpRequest.headers.put(bk_2.a(53775), bk_2.a(53774))
            }

            // A null repository raises IllegalStateException here, when fetch is called, not later
            // when the returned flow is collected.
            val request = SharedState.repository?.query(httpRequest, requestOptions)
                ?: throw IllegalStateException(bk_2.a(53776))
            return request}

 private fun buildPostRequest(
    first: String,
    second: String
            ): HttpRequest
            {
            val headers = mutableMapOf<String, String>()
            val queryParams = mutableMapOf<String, String>()
            val path = SharedState.key.plus(UrlHelper.buildPath(first,second))

            return HttpRequest(
                method = HttpMethod.POST,
                path = path,
                headers = headers,
                queryParameters = queryParams,
                name = bk_2.a(53777),
                body = null,
                serializer = { value: Unit ->
                    JsonProvider.json.encodeToString(value)
                }
            )
        }
 // The POST response is decoded as Unit, so a body that does not decode as Unit makes the parser
 // throw.
 private fun createPostOptions(): RequestOptions
            {
            return RequestOptions(
                isBinary = false,
                responseParser = { data ->
                    val _json = JsonProvider.json
                    _json.decodeFromString<Unit>(data)
                }
            )
        }
 // Follows the same steps as executeGet: build, fill the two headers if missing or empty, then
 // query, with the same eager IllegalStateException when no repository is set.
 private fun executePost(
    first: String,
    second: String
            ): Flow<ApiResponse>
            {
            val httpRequest = buildPostRequest(first,second)
            val requestOptions = createPostOptions()

            // Fill in default headers that are missing or empty
            if(httpRequest.headers[bk_2.a(53778)].isNullOrEmpty())
            {
                httpRequest.headers.put(bk_2.a(53778), bk_2.a(53779))
            }
            if(httpRequest.headers[bk_2.a(53780)].isNullOrEmpty())
            {
                httpRequest.headers.put(bk_2.a(53780), bk_2.a(53779))
            }

            val request = SharedState.repository?.query(httpRequest, requestOptions)
                ?: throw IllegalStateException(bk_2.a(53781))
            return request}

    // Collecting this flow collects the wrapped flow with a ResponseCollector, so every upstream
    // element passes through the category switch before anything reaches the caller.
    internal class ResponseFlowWrapper(private val flow: Flow<ApiResponse>): Flow<DeviceGroupList> {
        override suspend fun collect(collector: FlowCollector<DeviceGroupList>) {
            val customCollector = ResponseCollector(collector)
            flow.collect(customCollector)
        }

        class ResponseCollector(private val collector: FlowCollector<DeviceGroupList>): FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                // Informational and Redirection responses throw UnsupportedOperationException,
                // which ends collection, and only Success emits a value.
                when(value.category) {
                    ResponseCategory.Informational -> throw UnsupportedOperationException(bk_2.a(52852))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(bk_2.a(52851))
                    ResponseCategory.Success -> {
                        // Each cast relies on the category matching the response subclass, and a
                        // mismatch raises ClassCastException.
                        val castValue = value as SuccessResponse

                        collector.emit(castValue.body as DeviceGroupList)
                    }
                    ResponseCategory.ClientError -> {
                        val castValue = value as ClientErrorResponse
                        // The message is prefix, status code, suffix and message joined with no
                        // added spaces, a null message is replaced by default text, and the
                        // exception also carries the status code and the full response.
                        val message = castValue.message ?: bk_2.a(52846)
                        val code = castValue.statusCode
                        val prefix = bk_2.a(52850)
                        val suffix = bk_2.a(52845)
                        throw ClientException(
                            "$prefix$code$suffix$message", castValue.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val castValue = value as ServerErrorResponse
                        val message = castValue.message ?: bk_2.a(52846)
                        val code = castValue.statusCode
                        val prefix = bk_2.a(52848)
                        val suffix = bk_2.a(52845)
                        throw ServerException(
                            "$prefix$code$suffix$message", castValue.statusCode, value)
                    }
                }

            }

        }

    }
    // Works like ResponseFlowWrapper but emits Unit for each success response, and unlike it this
    // class is public.
    class UnitFlowWrapper(private val flow: Flow<ApiResponse>): Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            val customCollector = UnitCollector(collector)
            flow.collect(customCollector)
        }

        class UnitCollector(private val collector: FlowCollector<Unit>): FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when(value.category) {
                    ResponseCategory.Informational -> throw UnsupportedOperationException(bk_2.a(19262))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(bk_2.a(19261))
                    ResponseCategory.Success -> {
                        // The success body is neither read nor cast, so any parsed value is
                        // dropped.
                        collector.emit(Unit)
                    }
                    ResponseCategory.ClientError -> {
                        val castValue = value as ClientErrorResponse
                        val message = castValue.message ?: bk_2.a(19256)
                        val code = castValue.statusCode
                        val prefix = bk_2.a(19260)
                        val suffix = bk_2.a(19255)
                        throw ClientException(
                            "$prefix$code$suffix$message", castValue.statusCode, castValue)
                    }
                    ResponseCategory.ServerError -> {
                        val castValue = value as ServerErrorResponse
                        val message = castValue.message ?: bk_2.a(19256)
                        val code = castValue.statusCode
                        val prefix = bk_2.a(19258)
                        val suffix = bk_2.a(19255)
                        throw ServerException(
                            "$prefix$code$suffix$message", castValue.statusCode, castValue)
                    }
                }

            }

        }

    }
    // executeGet runs when fetch is called, so building the request and checking the repository
    // happen on the caller's thread, while flowOn moves the upstream query flow and the category
    // switch to Dispatchers.IO. Exceptions from the switch reach the caller's collect.
    internal fun fetch()
            : Flow<DeviceGroupList> {
        val response = executeGet()

        return ResponseFlowWrapper(response).flowOn(Dispatchers.IO)
    }

    // first and second fill the two placeholders of the path template in that order, and the
    // returned flow emits Unit for each success response and throws on error categories.
    fun post(
        first: String,
        second: String
    ): Flow<Unit> {
        val response = executePost(first,second)

        return UnitFlowWrapper(response).flowOn(Dispatchers.IO)
    }
        }

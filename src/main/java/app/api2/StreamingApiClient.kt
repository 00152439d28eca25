/*
 * Sends two HTTP calls through the repository held in SharedState: a GET that carries a
 * StringValue2 as one query parameter and a POST that carries a ConsentPreference as a JSON body.
 * Each public stream method runs the same chain: build the request, build the parse options, fill
 * the default headers, query the repository, then map every response by category to either a typed
 * value or an exception. Paths are built by appending the endpoint path to SharedState.key, so
 * that key should be set before any call. If no repository is set, the execute step throws
 * IllegalStateException, and the mapping runs on Dispatchers.IO.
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
import app.model10.ActionList
import app.model10.ConsentPreference
import app.model10.StringValue2
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class StreamingApiClient : BaseApiClient() {

  /**
   * Both paths are resolved through StringLookup once, when this object is first accessed, and are
   * appended to SharedState.key when a request is built.
   */
  object Endpoints {
    val pathGet: String = StringLookup.lookup(7706)

    val pathPost: String = StringLookup.lookup(7707)
  }

  /**
   * The argument's toString() becomes the only value of a single query parameter; no body is sent,
   * and the serializer only has Unit to encode.
   */
  private fun buildGetRequest(request: StringValue2): HttpRequest =
      HttpRequest(
        method = HttpMethod.GET,
        path = SharedState.key + Endpoints.pathGet,
        headers = mutableMapOf(),
        queryParameters = mutableMapOf<String, List<String>>().apply { put(StringLookup.lookup(55831), listOf(request.toString())) },
        name = StringLookup.lookup(55832),
        body = null,
        serializer = UnitEncoder::encode,
      )

  private fun buildGetOptions(): RequestOptions {
    return RequestOptions(isBinary = false, responseParser = ResponseDecoder::decode)
  }

  /**
   * The default headers only fill entries that are missing or empty, so a header that already
   * holds a non-empty value is kept; both defaults take the same value.
   */
  private fun executeGet(request: StringValue2): Flow<ApiResponse> {
    val httpRequest = buildGetRequest(request)
    val options = buildGetOptions()

    // Apply default headers
    with(httpRequest.headerParameters) {
      if (this[StringLookup.lookup(55833)].isNullOrEmpty()) {
        put(StringLookup.lookup(55833), StringLookup.lookup(55834))
      }
      if (this[StringLookup.lookup(55835)].isNullOrEmpty()) {
        put(StringLookup.lookup(55835), StringLookup.lookup(55834))
      }
    }

    // The Elvis throw covers the case where SharedState holds no repository, so callers must
    // install one first.
    return SharedState.repository?.query(httpRequest, options) ?:
        throw IllegalStateException(StringLookup.lookup(55836))
  }

  private object UnitEncoder {
    fun encode(request: Unit): String {
      val json = JsonProvider.json
      return json.encodeToString(request)
    }
  }

  private object ResponseDecoder {
    /**
     * This is the response parser for the GET; a body whose JSON does not match ActionList makes
     * decodeFromString throw.
     */
    fun decode(response: String): ActionList =
        JsonProvider.json.decodeFromString(ActionList.serializer(), response)
  }

  /**
   * A Success response yields its parsed body cast to ActionList, and every other category throws,
   * so any non-success response ends the flow with an exception.
   */
  fun streamGet(request: StringValue2): Flow<ActionList> =
    executeGet(request).map { response ->
      when (response.category) {
          ResponseCategory.Success -> {
            val successResponse = response as SuccessResponse
            successResponse.body as ActionList
          }
          ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(23256))
          ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(23255))
          ResponseCategory.ClientError -> {
            val client = response as ClientErrorResponse
            // The message is a prefix, then the status code, then a separator, then the server
            // message; for a 404 with a null message the fallback text takes the message's place.
            throw ClientException(StringLookup.lookup(23254) + client.statusCode + StringLookup.lookup(23249) + (client.message ?: StringLookup.lookup(23250)), client.statusCode, response)
          }
          ResponseCategory.ServerError -> {
            val server = response as ServerErrorResponse
            throw ServerException(StringLookup.lookup(23252) + server.statusCode + StringLookup.lookup(23249) + (server.message ?: StringLookup.lookup(23250)), server.statusCode, response)
          }
      }
    }.flowOn(Dispatchers.IO)

  /**
   * The POST sends no query parameters, and the body is encoded as JSON by BodyEncoder.
   */
  private fun buildPostRequest(body: ConsentPreference): HttpRequest =
      HttpRequest(
        method = HttpMethod.POST,
        path = SharedState.key + Endpoints.pathPost,
        headers = mutableMapOf(),
        queryParameters = mutableMapOf(),
        name = StringLookup.lookup(55837),
        body = body,
        serializer = BodyEncoder::encode,
      )

  private fun buildPostOptions(): RequestOptions {
    return RequestOptions(isBinary = false, responseParser = UnitDecoder::decodeUnit)
  }

  /**
   * The same fill-if-empty header rule as the GET path applies here, with keys and a value of its
   * own.
   */
  private fun executePost(body: ConsentPreference): Flow<ApiResponse> {
    val httpRequest = buildPostRequest(body)
    val options = buildPostOptions()

    // Apply default headers
    with(httpRequest.headerParameters) {
      if (this[StringLookup.lookup(55838)].isNullOrEmpty()) {
        put(StringLookup.lookup(55838), StringLookup.lookup(55839))
      }
      if (this[StringLookup.lookup(55840)].isNullOrEmpty()) {
        put(StringLookup.lookup(55840), StringLookup.lookup(55839))
      }
    }

    return SharedState.repository?.query(httpRequest, options) ?:
        throw IllegalStateException(StringLookup.lookup(55841))
  }

  private object BodyEncoder {
    fun encode(request: ConsentPreference): String =
        JsonProvider.json.encodeToString(ConsentPreference.serializer(), request)
  }

  private object UnitDecoder {
    /**
     * The decoded Unit is discarded, so a body that fails to decode throws, and otherwise nothing
     * is returned.
     */
    fun decodeUnit(response: String) {
      val json = JsonProvider.json
      json.decodeFromString<Unit>(response)
    }
  }

  /**
   * There is no Success branch here, so a successful response falls to else and emits Unit without
   * reading its body; only the error categories throw.
   */
  fun streamPost(body: ConsentPreference): Flow<Unit> =
    executePost(body).map { response ->
      when (response.category) {
          ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(43092))
          ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(43091))
          ResponseCategory.ClientError -> {
            val client = response as ClientErrorResponse
            throw ClientException(StringLookup.lookup(43090) + client.statusCode + StringLookup.lookup(43085) + (client.message ?: StringLookup.lookup(43086)), client.statusCode, response)
          }
          ResponseCategory.ServerError -> {
            val server = response as ServerErrorResponse
            throw ServerException(StringLookup.lookup(43088) + server.statusCode + StringLookup.lookup(43085) + (server.message ?: StringLookup.lookup(43086)), server.statusCode, response)
          }
        else -> Unit
      }
    }.flowOn(Dispatchers.IO)
}

/*
 * Wraps three HTTP calls (a filtered list, a lookup by id and a create) and returns each result as
 * a Flow of a typed value. Each public method builds an HttpRequest whose path is SharedState.key
 * plus a path from Endpoints. It pairs the request with RequestOptions holding a JSON parser for
 * the expected type, fills two default headers and passes both to SharedState.repository.query.
 * The Flow of ApiResponse that query returns is wrapped in a private Flow whose collector turns
 * success into the typed value and every other response type into an exception. The repository
 * must be set before a public method is called, because query is invoked when the method runs, not
 * when the Flow is collected.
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
import api.client.core.SharedState
import api.client.core.SuccessResponse
import app.model10.FlowRequest
import app.model10.InterestPaymentMethod
import app.model10.InterestSummary
import app.model10.TermDeposit
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Holds no state of its own; each request reads SharedState.key and SharedState.repository at call
 * time, so changing either affects the next call.
 */
public class TransactionApi : BaseApiClient() {

  /**
   * Each query parameter maps a looked-up name to a one-element list, and sort is added only when
   * non-null. For listItems("m1", 20, null) the map holds just "m1" and "20" under the first two
   * names.
   */
  private fun buildListRequest(memberId: String, to: Int, sort: InterestPaymentMethod?): HttpRequest {
    val params = mutableMapOf<String, List<String>>()
    params[StringLookup.lookup(1828)] = listOf(memberId.toString())
    params[StringLookup.lookup(1829)] = listOf(to.toString())
    sort?.let { params[StringLookup.lookup(1830)] = listOf(it.toString()) }

    // A GET with a null body; the serializer is typed on Unit to match that empty payload.
    return HttpRequest(
        method = HttpMethod.GET,
        path =  SharedState.key + Endpoints.listPath,
        headers = mutableMapOf<String, String>(),
        queryParameters = params,
        name =  StringLookup.lookup(1831),
        body =  null,
        serializer =  { payload: Unit -> JsonProvider.json().encodeToString(payload) },
    )
  }

  private fun createListOptions(): RequestOptions {
    // The parser decodes the raw response body into InterestSummary with the shared JSON
    // configuration; a body that does not fit that shape makes decodeFromString throw.
    return RequestOptions(
        false,
        responseParser =  { body -> JsonProvider.json().decodeFromString<InterestSummary>(body)},
    )
  }

  /**
   * The run block is evaluated as soon as listItems is called: the request is built and queried
   * then, and the block's value is the Flow of ApiResponse from the repository.
   */
  private fun executeList(memberId: String, to: Int, sort: InterestPaymentMethod?) = run {
    val request = buildListRequest(
        memberId = memberId,
        to = to,
        sort = sort,
    )
    val options = createListOptions()
    // Fill in default header values that are missing or empty
    if (request.headers[StringLookup.lookup(1832)].isNullOrEmpty()) {
      // The headers map starts empty in buildListRequest, so both header keys end up holding the
      // same default value here.
      request.headers[StringLookup.lookup(1832)] = StringLookup.lookup(1833)
    }
    if (request.headers[StringLookup.lookup(1834)].isNullOrEmpty()) {
      request.headers[StringLookup.lookup(1834)] = StringLookup.lookup(1833)
    }
     // If SharedState.repository is null, or query returns null, the elvis throws
     // IllegalStateException immediately, before any Flow exists for the caller to collect.
     SharedState.repository?.query(request, options) ?:
        throw IllegalStateException(StringLookup.lookup(1835))
  }

  /**
   * flowOn(Dispatchers.IO) moves collection of the repository Flow and the response mapping onto
   * the IO dispatcher, while the caller's collector keeps running in its own context.
   */
  public fun listItems(
    memberId: String,
    to: Int,
    sort: InterestPaymentMethod?
  ): Flow<InterestSummary> = ListItemsFlow(executeList(
      memberId = memberId,
      to = to,
      sort = sort,
  )).flowOn(Dispatchers.IO)

  private fun buildGetRequest(id: String): HttpRequest {
    val params = mutableMapOf<String, List<String>>()
    // The id is sent as a query parameter, not as part of the path.
    params[StringLookup.lookup(1836)] = listOf(id.toString())

    return HttpRequest(
        method = HttpMethod.GET,
        path =  SharedState.key + Endpoints.itemPath,
        headers = mutableMapOf<String, String>(),
        queryParameters = params,
        name =  StringLookup.lookup(1837),
        body =  null,
        serializer =  { payload: Unit -> JsonProvider.json().encodeToString(payload) },
    )
  }

  private fun createItemOptions(): RequestOptions {
    return RequestOptions(
        false,
        responseParser =  { body -> JsonProvider.json().decodeFromString<FlowRequest>(body)},
    )
  }

  /**
   * Follows the same eager pattern as executeList, with its own header keys, default value and
   * error message.
   */
  private fun executeGet(id: String) = run {
    val request = buildGetRequest(id)
    val options = createItemOptions()
    // Fill in default header values that are missing or empty
    if (request.headers[StringLookup.lookup(1838)].isNullOrEmpty()) {
      request.headers[StringLookup.lookup(1838)] = StringLookup.lookup(1839)
    }
    if (request.headers[StringLookup.lookup(1840)].isNullOrEmpty()) {
      request.headers[StringLookup.lookup(1840)] = StringLookup.lookup(1839)
    }
     SharedState.repository?.query(request, options) ?:
        throw IllegalStateException(StringLookup.lookup(1841))
  }

  public fun getItem(id: String): Flow<FlowRequest> = GetItemFlow(executeGet(id)).flowOn(Dispatchers.IO)

  /**
   * The query map stays empty; the TermDeposit travels as the body and its serializer encodes it
   * to JSON.
   */
  private fun buildPostRequest(body: TermDeposit): HttpRequest {
    val params = mutableMapOf<String, List<String>>()

    return HttpRequest(
        method = HttpMethod.POST,
        path =  SharedState.key + Endpoints.createPath,
        headers = mutableMapOf<String, String>(),
        queryParameters = params,
        name =  StringLookup.lookup(1842),
        body =  body,
        serializer =  { payload: TermDeposit -> JsonProvider.json().encodeToString(payload) },
    )
  }

  private fun createPostOptions(): RequestOptions {
    return RequestOptions(
        false,
        responseParser =  { body -> JsonProvider.json().decodeFromString<Unit>(body)},
    )
  }

  private fun executePost(body: TermDeposit) = run {
    val request = buildPostRequest(body)
    val options = createPostOptions()
    // Fill in default header values that are missing or empty
    if (request.headers[StringLookup.lookup(1843)].isNullOrEmpty()) {
      request.headers[StringLookup.lookup(1843)] = StringLookup.lookup(1844)
    }
    if (request.headers[StringLookup.lookup(1845)].isNullOrEmpty()) {
      request.headers[StringLookup.lookup(1845)] = StringLookup.lookup(1844)
    }
     SharedState.repository?.query(request, options) ?:
        throw IllegalStateException(StringLookup.lookup(1846))
  }

  /**
   * As with listItems, query is invoked when createItem is called; error responses become
   * exceptions only while the returned Flow is collected.
   */
  public fun createItem(body: TermDeposit): Flow<Unit> = CreateItemFlow(executePost(body)).flowOn(Dispatchers.IO)

  /**
   * Adapts the repository Flow: each collect call collects the wrapped flow once, passing every
   * ApiResponse through a fresh ListItemsCollector.
   */
  private class ListItemsFlow internal constructor(
    private val flow: Flow<ApiResponse>,
  ) : Flow<InterestSummary> {

    override suspend fun collect(collector: FlowCollector<InterestSummary>) {
      flow.collect(ListItemsCollector(collector))
    }

    private class ListItemsCollector(private val collector: FlowCollector<InterestSummary>) :
        FlowCollector<ApiResponse> {

      /**
       * Only Success reaches the downstream collector. The cast to InterestSummary relies on the
       * parser from createListOptions having produced that type.
       */
      override suspend fun emit(value: ApiResponse) {
        when (value.responseType) {
          ResponseType.Success -> collector.emit((value as SuccessResponse).data as InterestSummary)
          // Any exception thrown here aborts collection of the wrapped flow and propagates to
          // whoever collects the public Flow.
          ResponseType.Informational -> throw UnsupportedOperationException(StringLookup.lookup(17905))
          ResponseType.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(17904))
          ResponseType.ClientError -> {
            val error = value as ClientErrorResponse
            // The message joins a prefix, the status code, a separator and the server message,
            // with a fallback string when message is null. For example, status 404 with no message
            // gives prefix + "404" + separator + fallback; the status code and the whole response
            // are also passed to the exception.
            throw ClientException("${StringLookup.lookup(17903)}${error.statusCode}${StringLookup.lookup(17898)}${error.message ?: StringLookup.lookup(17899)}", error.statusCode, error)
          }
          ResponseType.ServerError -> {
            val error = value as ServerErrorResponse
            // Server errors build their message the same way but with a different prefix and
            // ServerException, so callers can tell 4xx from 5xx by exception type.
            throw ServerException("${StringLookup.lookup(17901)}${error.statusCode}${StringLookup.lookup(17898)}${error.message ?: StringLookup.lookup(17899)}", error.statusCode, error)
          }
        }
      }
    }
  }

  /**
   * Applies the same mapping as ListItemsFlow, producing FlowRequest and using its own message
   * strings.
   */
  private class GetItemFlow internal constructor(
    private val flow: Flow<ApiResponse>,
  ) : Flow<FlowRequest> {

    override suspend fun collect(collector: FlowCollector<FlowRequest>) {
      flow.collect(GetItemCollector(collector))
    }

    private class GetItemCollector(private val collector: FlowCollector<FlowRequest>) :
        FlowCollector<ApiResponse> {

      override suspend fun emit(value: ApiResponse) {
        when (value.responseType) {
          // The cast matches the FlowRequest parser set in createItemOptions.
          ResponseType.Success -> collector.emit((value as SuccessResponse).data as FlowRequest)
          ResponseType.Informational -> throw UnsupportedOperationException(StringLookup.lookup(12459))
          ResponseType.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(12458))
          ResponseType.ClientError -> {
            val error = value as ClientErrorResponse
            throw ClientException("${StringLookup.lookup(12457)}${error.statusCode}${StringLookup.lookup(12452)}${error.message ?: StringLookup.lookup(12453)}", error.statusCode, error)
          }
          ResponseType.ServerError -> {
            val error = value as ServerErrorResponse
            throw ServerException("${StringLookup.lookup(12455)}${error.statusCode}${StringLookup.lookup(12452)}${error.message ?: StringLookup.lookup(12453)}", error.statusCode, error)
          }
        }
      }
    }
  }

  /**
   * Applies the same mapping again, with a Unit result for the create call.
   */
  private class CreateItemFlow internal constructor(
    private val flow: Flow<ApiResponse>,
  ) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
      flow.collect(CreateItemCollector(collector))
    }

    private class CreateItemCollector(private val collector: FlowCollector<Unit>) :
        FlowCollector<ApiResponse> {

      override suspend fun emit(value: ApiResponse) {
        when (value.responseType) {
          // Success emits Unit whatever the response data holds, so the caller learns only that
          // the create succeeded.
          ResponseType.Success -> collector.emit(Unit)
          ResponseType.Informational -> throw UnsupportedOperationException(StringLookup.lookup(31750))
          ResponseType.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(31749))
          ResponseType.ClientError -> {
            val error = value as ClientErrorResponse
            throw ClientException("${StringLookup.lookup(31748)}${error.statusCode}${StringLookup.lookup(31743)}${error.message ?: StringLookup.lookup(31744)}", error.statusCode, error)
          }
          ResponseType.ServerError -> {
            val error = value as ServerErrorResponse
            throw ServerException("${StringLookup.lookup(31746)}${error.statusCode}${StringLookup.lookup(31743)}${error.message ?: StringLookup.lookup(31744)}", error.statusCode, error)
          }
        }
      }
    }
  }

  /**
   * Paths are looked up once, when the object is first accessed, and are appended to
   * SharedState.key on every request.
   */
  public object Endpoints {
    public val listPath: String = StringLookup.lookup(38527)
    public val itemPath: String = StringLookup.lookup(38528)
    public val createPath: String = StringLookup.lookup(38529)
  }
}

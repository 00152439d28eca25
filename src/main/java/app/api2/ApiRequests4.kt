/*
 * Wraps five POST endpoints as cold Kotlin flows. For each endpoint, one private builder makes an
 * HttpRequest whose path is SharedState.key joined to an EndpointPaths entry, and a second builder
 * makes RequestOptions with a JSON response parser. An execute method adds two default headers and
 * hands both objects to SharedState.repository.query. Each public call method then turns every
 * ApiResponse, by its category, into either an emitted value or a thrown exception, running that
 * upstream work on Dispatchers.IO. The first endpoint yields a decoded IdentificationBlock; the
 * other four emit Unit on success.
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
import app.model10.IdentificationBlock
import app.model10.IdentificationRecord
import app.model10.IdentificationRequest
import app.model10.IdentificationRequest2
import app.model10.IdentityVerificationRequest
import app.model10.ProfileRequest
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.serializer

class ApiRequests4 : BaseApiClient() {
  /**
   * Each path is fetched from StringLookup once, when the object is first touched, and is then
   * reused by every request built afterwards.
   */
  object EndpointPaths {
    val PATH_ONE: String = StringLookup.get(8848)
    val PATH_TWO: String = StringLookup.get(8849)
    val PATH_THREE: String = StringLookup.get(8850)
    val PATH_FOUR: String = StringLookup.get(8851)
    val PATH_FIVE: String = StringLookup.get(8852)
  }

  /**
   * Builds the request for PATH_ONE: a POST with empty header and query maps, the given body, and
   * a serializer lambda that turns an IdentificationRequest2 into JSON text. The maps are new on
   * each call, so headers added later by executeFirst never carry over to another request.
   */
  private fun buildPaymentRequest(request: IdentificationRequest2): HttpRequest {
    val queryParams = mutableMapOf<String, List<String>>()
    val headers = mutableMapOf<String, String>()
    val method = HttpMethod.POST
    // Plain concatenation with no separator inserted, so the base in SharedState.key and the path
    // must join correctly as written. The key is read at build time, so changing it affects only
    // requests built later.
    val url = SharedState.key + EndpointPaths.PATH_ONE
    return HttpRequest(
      method = method,
      path = url,
      headers = headers,
      queryParameters = queryParams,
      name = StringLookup.get(1928),
      body = request,
      serializer = { body: IdentificationRequest2 ->
        JsonProvider.json().encodeToString(IdentificationRequest2.serializer(), body)
      },
    )
  }

  /**
   * Supplies a text, not binary, parser that decodes the body as an IdentificationBlock. callFirst
   * later casts the success body to that type, so the two must stay in step.
   */
  private fun buildEmptyOptions(): RequestOptions {
    return RequestOptions(isBinary = false, responseParser = { text: String ->
      JsonProvider.json().decodeFromString(IdentificationBlock.serializer(), text)
    })
  }

  /**
   * Builds the request and options, fills in the default headers and starts the query. This runs
   * when callFirst is called, not when its flow is collected, so a missing repository throws to
   * the caller of callFirst right away.
   */
  private fun executeFirst(request: IdentificationRequest2): Flow<ApiResponse> {
    val httpRequest = buildPaymentRequest(request)
    val options = buildEmptyOptions()
    // Default values only fill headers that are missing or empty
    val headerKey = StringLookup.get(1929)
    val headerValue = StringLookup.get(1930)
    if (httpRequest.headers[headerKey].isNullOrEmpty()) {
      httpRequest.headers[headerKey] = headerValue
    }
    // The second header key receives the same value that was read for the first key, not a lookup
    // of its own.
    val secondHeaderKey = StringLookup.get(1931)
    if (httpRequest.headers[secondHeaderKey].isNullOrEmpty()) {
      httpRequest.headers[secondHeaderKey] = headerValue
    }
    // With a null repository no query can be made; the elvis turns that case into an
    // IllegalStateException rather than an empty flow.
    val repository = SharedState.repository
    return repository?.query(httpRequest, options)
        ?: throw IllegalStateException(StringLookup.get(1932))
  }

  /**
   * Returns a cold flow: nothing is read upstream until a collector calls collect, and each
   * collection collects the upstream flow again. Only Success reaches the caller; the four other
   * categories handled here all end collection with an exception.
   */
  fun callFirst(request: IdentificationRequest2): Flow<IdentificationBlock> {
    val flow = executeFirst(request)
    // The trailing flowOn(Dispatchers.IO) moves upstream collection and this mapping onto the IO
    // dispatcher. The downstream collector keeps its own context, and exceptions thrown here still
    // propagate to it.
    return object : Flow<IdentificationBlock> {
      override suspend fun collect(collector: FlowCollector<IdentificationBlock>) {
        flow.collect(object : FlowCollector<ApiResponse> {
          override suspend fun emit(value: ApiResponse) {
            when (value.category) {
              ResponseCategory.Success -> {
                // Both casts rely on category and runtime class agreeing; a Success response that
                // is not a SuccessResponse, or whose body has another type, fails with
                // ClassCastException.
                val success = value as SuccessResponse
                @Suppress("UNCHECKED_CAST")
                val body = success.body as IdentificationBlock
                collector.emit(body)
              }
              // Informational and redirection responses are not handled and abort collection with
              // UnsupportedOperationException.
              ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.get(52411))
              }
              ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.get(52410))
              }
              // The message is built as prefix, status code, separator, then the response message,
              // with a fallback text when that message is null. For example, status 404 with a
              // null message gives the prefix, then 404, the separator and the fallback. The
              // status code and full response are passed along as well, so callers can inspect
              // them.
              ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                throw ClientException(
                  StringLookup.get(52409) + errorResponse.statusCode + StringLookup.get(52404) + (errorResponse.message ?: StringLookup.get(52405)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
              // Built like the client error, with its own prefix but the same separator and
              // fallback lookups.
              ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                throw ServerException(
                  StringLookup.get(52407) + errorResponse.statusCode + StringLookup.get(52404) + (errorResponse.message ?: StringLookup.get(52405)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
            }
          }
        })
      }
    }.flowOn(Dispatchers.IO)
  }

  /**
   * Same shape as buildPaymentRequest, but posts a ProfileRequest to PATH_TWO under its own
   * request name.
   */
  private fun buildTransferRequest(request: ProfileRequest): HttpRequest {
    val queryParams = mutableMapOf<String, List<String>>()
    val headers = mutableMapOf<String, String>()
    val method = HttpMethod.POST
    val url = SharedState.key + EndpointPaths.PATH_TWO
    return HttpRequest(
      method = method,
      path = url,
      headers = headers,
      queryParameters = queryParams,
      name = StringLookup.get(1933),
      body = request,
      serializer = { body: ProfileRequest ->
        JsonProvider.json().encodeToString(ProfileRequest.serializer(), body)
      },
    )
  }

  /**
   * The body is decoded as Unit through the serializers module; callSecond never reads the parsed
   * value.
   */
  private fun buildTransferOptions(): RequestOptions {
    return RequestOptions(isBinary = false, responseParser = { text: String ->
      val json = JsonProvider.json()
      json.decodeFromString(json.serializersModule.serializer<Unit>(), text)
    })
  }

  /**
   * Same steps as executeFirst, with this endpoint's own header keys, value and error text. It
   * also runs eagerly, before any collection.
   */
  private fun executeSecond(request: ProfileRequest): Flow<ApiResponse> {
    val httpRequest = buildTransferRequest(request)
    val options = buildTransferOptions()
    val headerKey = StringLookup.get(1934)
    val headerValue = StringLookup.get(1935)
    if (httpRequest.headers[headerKey].isNullOrEmpty()) {
      httpRequest.headers[headerKey] = headerValue
    }
    val secondHeaderKey = StringLookup.get(1936)
    if (httpRequest.headers[secondHeaderKey].isNullOrEmpty()) {
      httpRequest.headers[secondHeaderKey] = headerValue
    }
    val repository = SharedState.repository
    return repository?.query(httpRequest, options)
        ?: throw IllegalStateException(StringLookup.get(1937))
  }

  /**
   * Emits exactly one Unit for each Success response, so a caller that only needs completion can
   * collect and ignore the values. The other categories throw just as in callFirst.
   */
  fun callSecond(request: ProfileRequest): Flow<Unit> {
    val flow = executeSecond(request)
    return object : Flow<Unit> {
      override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(object : FlowCollector<ApiResponse> {
          override suspend fun emit(value: ApiResponse) {
            when (value.category) {
              ResponseCategory.Success -> {
                collector.emit(Unit)
              }
              ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.get(21990))
              }
              ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.get(21989))
              }
              ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                // Same message layout as in callFirst, but with this endpoint's own prefix,
                // separator and fallback lookups.
                throw ClientException(
                  StringLookup.get(21988) + errorResponse.statusCode + StringLookup.get(21983) + (errorResponse.message ?: StringLookup.get(21984)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
              ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                throw ServerException(
                  StringLookup.get(21986) + errorResponse.statusCode + StringLookup.get(21983) + (errorResponse.message ?: StringLookup.get(21984)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
            }
          }
        })
      }
    }.flowOn(Dispatchers.IO)
  }

  /**
   * Builds the POST for PATH_THREE with an IdentificationRecord body; the header and query maps
   * start empty.
   */
  private fun buildAccountRequest(request: IdentificationRecord): HttpRequest {
    val queryParams = mutableMapOf<String, List<String>>()
    val headers = mutableMapOf<String, String>()
    val method = HttpMethod.POST
    val url = SharedState.key + EndpointPaths.PATH_THREE
    return HttpRequest(
      method = method,
      path = url,
      headers = headers,
      queryParameters = queryParams,
      name = StringLookup.get(1938),
      body = request,
      serializer = { body: IdentificationRecord ->
        JsonProvider.json().encodeToString(IdentificationRecord.serializer(), body)
      },
    )
  }

  /**
   * Identical to buildTransferOptions: a Unit parser, since callThird discards the body.
   */
  private fun buildAccountOptions(): RequestOptions {
    return RequestOptions(isBinary = false, responseParser = { text: String ->
      val json = JsonProvider.json()
      json.decodeFromString(json.serializersModule.serializer<Unit>(), text)
    })
  }

  /**
   * Eager like the other execute methods, and both header keys again share one value.
   */
  private fun executeThird(request: IdentificationRecord): Flow<ApiResponse> {
    val httpRequest = buildAccountRequest(request)
    val options = buildAccountOptions()
    val headerKey = StringLookup.get(1939)
    val headerValue = StringLookup.get(1940)
    if (httpRequest.headers[headerKey].isNullOrEmpty()) {
      httpRequest.headers[headerKey] = headerValue
    }
    val secondHeaderKey = StringLookup.get(1941)
    if (httpRequest.headers[secondHeaderKey].isNullOrEmpty()) {
      httpRequest.headers[secondHeaderKey] = headerValue
    }
    val repository = SharedState.repository
    return repository?.query(httpRequest, options)
        ?: throw IllegalStateException(StringLookup.get(1942))
  }

  /**
   * Emits Unit for each Success response and otherwise throws, with the upstream work on
   * Dispatchers.IO.
   */
  fun callThird(request: IdentificationRecord): Flow<Unit> {
    val flow = executeThird(request)
    return object : Flow<Unit> {
      override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(object : FlowCollector<ApiResponse> {
          override suspend fun emit(value: ApiResponse) {
            when (value.category) {
              ResponseCategory.Success -> {
                collector.emit(Unit)
              }
              ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.get(14569))
              }
              ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.get(14568))
              }
              ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                throw ClientException(
                  StringLookup.get(14567) + errorResponse.statusCode + StringLookup.get(14562) + (errorResponse.message ?: StringLookup.get(14563)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
              ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                throw ServerException(
                  StringLookup.get(14565) + errorResponse.statusCode + StringLookup.get(14562) + (errorResponse.message ?: StringLookup.get(14563)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
            }
          }
        })
      }
    }.flowOn(Dispatchers.IO)
  }

  /**
   * The only builder with a query parameter. The id is stored as a one-element list under a single
   * key; an empty id is still added to the map.
   */
  private fun buildIdRequest(id: String, request: IdentificationRequest): HttpRequest {
    val queryParams = mutableMapOf<String, List<String>>()
    queryParams[StringLookup.get(1943)] = listOf(id.toString())
    val headers = mutableMapOf<String, String>()
    val method = HttpMethod.POST
    val url = SharedState.key + EndpointPaths.PATH_FOUR
    return HttpRequest(
      method = method,
      path = url,
      headers = headers,
      queryParameters = queryParams,
      name = StringLookup.get(1944),
      body = request,
      serializer = { body: IdentificationRequest ->
        JsonProvider.json().encodeToString(IdentificationRequest.serializer(), body)
      },
    )
  }

  /**
   * Unit parser again; callFourth does not surface the response body.
   */
  private fun buildIdOptions(): RequestOptions {
    return RequestOptions(isBinary = false, responseParser = { text: String ->
      val json = JsonProvider.json()
      json.decodeFromString(json.serializersModule.serializer<Unit>(), text)
    })
  }

  /**
   * The id is passed straight through to buildIdRequest without any check here.
   */
  private fun executeFourth(id: String, request: IdentificationRequest): Flow<ApiResponse> {
    val httpRequest = buildIdRequest(id, request)
    val options = buildIdOptions()
    val headerKey = StringLookup.get(1945)
    val headerValue = StringLookup.get(1946)
    if (httpRequest.headers[headerKey].isNullOrEmpty()) {
      httpRequest.headers[headerKey] = headerValue
    }
    val secondHeaderKey = StringLookup.get(1947)
    if (httpRequest.headers[secondHeaderKey].isNullOrEmpty()) {
      httpRequest.headers[secondHeaderKey] = headerValue
    }
    val repository = SharedState.repository
    return repository?.query(httpRequest, options)
        ?: throw IllegalStateException(StringLookup.get(1948))
  }

  /**
   * Same mapping as callSecond; the id only changes the query parameters of the request.
   */
  fun callFourth(id: String, request: IdentificationRequest): Flow<Unit> {
    val flow = executeFourth(id, request)
    return object : Flow<Unit> {
      override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(object : FlowCollector<ApiResponse> {
          override suspend fun emit(value: ApiResponse) {
            when (value.category) {
              ResponseCategory.Success -> {
                collector.emit(Unit)
              }
              ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.get(50402))
              }
              ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.get(50401))
              }
              ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                throw ClientException(
                  StringLookup.get(50400) + errorResponse.statusCode + StringLookup.get(50395) + (errorResponse.message ?: StringLookup.get(50396)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
              ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                throw ServerException(
                  StringLookup.get(50398) + errorResponse.statusCode + StringLookup.get(50395) + (errorResponse.message ?: StringLookup.get(50396)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
            }
          }
        })
      }
    }.flowOn(Dispatchers.IO)
  }

  /**
   * Builds the POST for PATH_FIVE with an IdentityVerificationRequest body serialized to JSON.
   */
  private fun buildFormRequest(request: IdentityVerificationRequest): HttpRequest {
    val queryParams = mutableMapOf<String, List<String>>()
    val headers = mutableMapOf<String, String>()
    val method = HttpMethod.POST
    val url = SharedState.key + EndpointPaths.PATH_FIVE
    return HttpRequest(
      method = method,
      path = url,
      headers = headers,
      queryParameters = queryParams,
      name = StringLookup.get(1949),
      body = request,
      serializer = { body: IdentityVerificationRequest ->
        JsonProvider.json().encodeToString(IdentityVerificationRequest.serializer(), body)
      },
    )
  }

  /**
   * Unit parser; callFifth emits Unit and never reads the parsed body.
   */
  private fun buildFormOptions(): RequestOptions {
    return RequestOptions(isBinary = false, responseParser = { text: String ->
      val json = JsonProvider.json()
      json.decodeFromString(json.serializersModule.serializer<Unit>(), text)
    })
  }

  /**
   * Eager like the others, so a missing repository throws here before any flow exists.
   */
  private fun executeFifth(request: IdentityVerificationRequest): Flow<ApiResponse> {
    val httpRequest = buildFormRequest(request)
    val options = buildFormOptions()
    val headerKey = StringLookup.get(1950)
    val headerValue = StringLookup.get(1951)
    if (httpRequest.headers[headerKey].isNullOrEmpty()) {
      httpRequest.headers[headerKey] = headerValue
    }
    val secondHeaderKey = StringLookup.get(1952)
    if (httpRequest.headers[secondHeaderKey].isNullOrEmpty()) {
      httpRequest.headers[secondHeaderKey] = headerValue
    }
    val repository = SharedState.repository
    return repository?.query(httpRequest, options)
        ?: throw IllegalStateException(StringLookup.get(1953))
  }

  /**
   * Same mapping and dispatcher as the other Unit-returning calls; the error text uses this
   * endpoint's own lookups.
   */
  fun callFifth(request: IdentityVerificationRequest): Flow<Unit> {
    val flow = executeFifth(request)
    return object : Flow<Unit> {
      override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(object : FlowCollector<ApiResponse> {
          override suspend fun emit(value: ApiResponse) {
            when (value.category) {
              ResponseCategory.Success -> {
                collector.emit(Unit)
              }
              ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.get(16938))
              }
              ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.get(16937))
              }
              ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                // For example, a client error with status 400 and a message yields the prefix,
                // 400, the separator, then that message. With a null message, the fallback lookup
                // takes its place.
                throw ClientException(
                  StringLookup.get(16936) + errorResponse.statusCode + StringLookup.get(16931) + (errorResponse.message ?: StringLookup.get(16932)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
              ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                throw ServerException(
                  StringLookup.get(16934) + errorResponse.statusCode + StringLookup.get(16931) + (errorResponse.message ?: StringLookup.get(16932)),
                  errorResponse.statusCode,
                  errorResponse,
                )
              }
            }
          }
        })
      }
    }.flowOn(Dispatchers.IO)
  }
}

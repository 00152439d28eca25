/*
 * Exposes five HTTP calls as flows of typed results. Each public method builds an HttpRequest and
 * a RequestOptions, fills two default headers, and passes both to SharedState.repository.query.
 * The path is SharedState.key followed by a PathEncoder template filled with the caller's values,
 * and the options carry the parser that decodes the reply body. The returned Flow<ApiResponse> is
 * wrapped in a per-endpoint Flow whose collector turns a success into the decoded model or Unit
 * and throws for every other category. SharedState must hold a repository before any public method
 * is called.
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
import app.model10.EmailAddress
import app.model10.Payment
import app.model10.PaymentRequest4
import app.model10.PaymentTransaction
import app.model10.ProductId
import app.model10.Token2
import app.strings.StringLookup.lookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.serializer

/**
 * Holds no state of its own. The path prefix and the repository are read from SharedState each
 * time a request is built, so changes there affect later calls.
 */
class ApiRequests3 : BaseApiClient() {
        /**
         * Builds the GET request for getResource by joining SharedState.key to the segment
         * template filled with pathValue. The body stays null, and the serializer encodes with
         * Unit's serializer.
         */
        private fun createGetRequest(pathValue: String): HttpRequest {
             return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.  key + PathEncoder.encodeSegment(pathValue),
            queryParameters = mutableMapOf(),
            headers = mutableMapOf(),
            body = null,
            name = lookup(1986),
             serializer = {
                 JsonProvider.json().encodeToString(Unit.serializer(), it)
             }
        )
        }

/**
 * Decodes the reply text into PaymentTransaction. GetResponseCollector later casts
 * SuccessResponse.body() to that same type, so the parser and the cast must name the same model.
 */
private fun createGetOptions(): RequestOptions {
    return RequestOptions(
        isBinary = false,
         responseParser = {
            JsonProvider.json().decodeFromString(PaymentTransaction.serializer(), it)
        },
    )
}

/**
 * Builds the request and options, adds default headers, then asks the repository for the response
 * flow.
 */
private fun fetchGet(pathValue: String): Flow<ApiResponse> {
   val request = createGetRequest(pathValue)
    val options = createGetOptions()
    // Each of the two headers is set only when it is missing or empty, so a value already on the
    // request is kept. Both headers get the same value, and this works only because the request's
    // headers map is mutable.
    if (request.headers[lookup(1987)].isNullOrEmpty()) {
    request.headers[lookup(1987)] = lookup(1988)
}
if (request.headers[lookup(1989)].isNullOrEmpty()) {
    request.headers[lookup(1989)] = lookup(1988)
}
   // When no repository is set, error throws IllegalStateException right here. That happens when
   // the public method is called, not when its flow is collected.
   return SharedState.  repository?.query(request, options) ?: error(lookup(1990))
}

/**
 * Same shape as createGetRequest but with POST and the query template. No body is attached.
 */
private fun createPostRequest(pathValue: String): HttpRequest {
             return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.  key + PathEncoder.encodeQuery(pathValue),
            queryParameters = mutableMapOf(),
            headers = mutableMapOf(),
            body = null,
            name = lookup(1991),
             serializer = {
                 JsonProvider.json().encodeToString(Unit.serializer(), it)
             }
        )
        }

/**
 * Parses the reply as Unit. PostResponseCollector never reads the parsed body and emits Unit on
 * success.
 */
private fun createPostOptions(): RequestOptions {
    return RequestOptions(
        isBinary = false,
         responseParser = {
            JsonProvider.json().decodeFromString(Unit.serializer(), it)
        },
    )
}

/**
 * Same header defaulting as fetchGet, with this endpoint's own header names and value.
 */
private fun fetchPost(pathValue: String): Flow<ApiResponse> {
   val request = createPostRequest(pathValue)
    val options = createPostOptions()
    if (request.headers[lookup(1992)].isNullOrEmpty()) {
    request.headers[lookup(1992)] = lookup(1993)
}
if (request.headers[lookup(1994)].isNullOrEmpty()) {
    request.headers[lookup(1994)] = lookup(1993)
}
   // Throws IllegalStateException at call time when SharedState has no repository.
   return SharedState.  repository?.query(request, options) ?: error(lookup(1995))
}

/**
 * This is the only endpoint that takes a caller header. When headerValue is null the header is
 * left out entirely, not sent empty. The path fills two placeholders through buildPath, and the
 * Token2 body is encoded with its own serializer.
 */
private fun createPostBodyRequest(firstPathValue: String, secondPathValue: String, body: Token2, headerValue: String?): HttpRequest {
            val headers = mutableMapOf<String, String>()
            headerValue?.let { headers[lookup(1996)] = it }
             return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.  key + PathEncoder.buildPath(firstPathValue, secondPathValue),
            queryParameters = mutableMapOf(),
            headers = headers,
            body = body,
            name = lookup(1997),
             serializer = {
                 JsonProvider.json().encodeToString(Token2.serializer(), it)
             }
        )
        }

/**
 * Decodes the reply into PaymentRequest4, the type PostBodyResponseCollector casts to.
 */
private fun createPostBodyOptions(): RequestOptions {
    return RequestOptions(
        isBinary = false,
         responseParser = {
            JsonProvider.json().decodeFromString(PaymentRequest4.serializer(), it)
        },
    )
}

/**
 * Passes the caller's values straight through to the request builder.
 */
private fun fetchPostBody(firstPathValue: String, secondPathValue: String, body: Token2, headerValue: String?): Flow<ApiResponse> {
   val request = createPostBodyRequest(firstPathValue, secondPathValue, body, headerValue)
    val options = createPostBodyOptions()
    // Defaults are written only into absent or empty headers. If a header from headerValue has the
    // same name as one of these, the caller's value survives.
    if (request.headers[lookup(1998)].isNullOrEmpty()) {
    request.headers[lookup(1998)] = lookup(1999)
}
if (request.headers[lookup(2000)].isNullOrEmpty()) {
    request.headers[lookup(2000)] = lookup(1999)
}
   // Throws IllegalStateException at call time when SharedState has no repository.
   return SharedState.  repository?.query(request, options) ?: error(lookup(2001))
}

/**
 * Sends the EmailAddress as the body, encoded with its serializer, to the path built by
 * encodeBody.
 */
private fun createModelPostRequest(pathValue: String, body: EmailAddress): HttpRequest {
             return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.  key + PathEncoder.encodeBody(pathValue),
            queryParameters = mutableMapOf(),
            headers = mutableMapOf(),
            body = body,
            name = lookup(2002),
             serializer = {
                 JsonProvider.json().encodeToString(EmailAddress.serializer(), it)
             }
        )
        }

/**
 * Parses the reply as Unit, and TypedResponseCollector discards it.
 */
private fun createModelPostOptions(): RequestOptions {
    return RequestOptions(
        isBinary = false,
         responseParser = {
            JsonProvider.json().decodeFromString(Unit.serializer(), it)
        },
    )
}

/**
 * Same header defaulting as the other fetch methods, with this endpoint's names and value.
 */
private fun fetchModelPost(pathValue: String, body: EmailAddress): Flow<ApiResponse> {
   val request = createModelPostRequest(pathValue, body)
    val options = createModelPostOptions()
    if (request.headers[lookup(2003)].isNullOrEmpty()) {
    request.headers[lookup(2003)] = lookup(2004)
}
if (request.headers[lookup(2005)].isNullOrEmpty()) {
    request.headers[lookup(2005)] = lookup(2004)
}
   return SharedState.  repository?.query(request, options) ?: error(lookup(2006))
}

/**
 * Sends the ProductId as the body, encoded with its serializer, to the path built by encodeKey.
 */
private fun createResultPostRequest(pathValue: String, body: ProductId): HttpRequest {
             return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.  key + PathEncoder.encodeKey(pathValue),
            queryParameters = mutableMapOf(),
            headers = mutableMapOf(),
            body = body,
            name = lookup(2007),
             serializer = {
                 JsonProvider.json().encodeToString(ProductId.serializer(), it)
             }
        )
        }

/**
 * Decodes the reply into Payment, the type ResultResponseCollector casts to.
 */
private fun createResultPostOptions(): RequestOptions {
    return RequestOptions(
        isBinary = false,
         responseParser = {
            JsonProvider.json().decodeFromString(Payment.serializer(), it)
        },
    )
}

/**
 * Same header defaulting as the other fetch methods; the repository check again fails at call
 * time.
 */
private fun fetchResultPost(pathValue: String, body: ProductId): Flow<ApiResponse> {
   val request = createResultPostRequest(pathValue, body)
    val options = createResultPostOptions()
    if (request.headers[lookup(2008)].isNullOrEmpty()) {
    request.headers[lookup(2008)] = lookup(2009)
}
if (request.headers[lookup(2010)].isNullOrEmpty()) {
    request.headers[lookup(2010)] = lookup(2009)
}
   return SharedState.  repository?.query(request, options) ?: error(lookup(2011))
}
   /**
    * fetchGet runs immediately, so request building and the repository check happen on the
    * caller's thread. flowOn covers the wrapper and everything upstream, so response mapping and
    * any exception it throws also run on Dispatchers.IO before reaching the collector.
    */
   fun getResource(pathValue: String): Flow<PaymentTransaction> {
        val flow = GetResponseFlow(fetchGet(pathValue))
            return flow.flowOn(Dispatchers.IO)
    }

    /**
     * Emits Unit once for each successful response; failures surface as exceptions thrown during
     * collection.
     */
    fun postResource(pathValue: String): Flow<Unit> {
        val flow = PostResponseFlow(fetchPost(pathValue))
            return flow.flowOn(Dispatchers.IO)
    }

    /**
     * headerValue may be null, in which case no caller header is added.
     */
    fun postResourceWithBody(firstPathValue: String, secondPathValue: String, body: Token2, headerValue: String?): Flow<PaymentRequest4> {
        val flow = PostBodyResponseFlow(fetchPostBody(firstPathValue, secondPathValue, body, headerValue))
            return flow.flowOn(Dispatchers.IO)
    }

    /**
     * Like postResource, this emits Unit on success and ignores the body.
     */
    fun postModel(pathValue: String, body: EmailAddress): Flow<Unit> {
        val flow = TypedResponseFlow(fetchModelPost(pathValue, body))
            return flow.flowOn(Dispatchers.IO)
    }

    /**
     * Emits the Payment decoded by the parser set in createResultPostOptions.
     */
    fun postResult(pathValue: String, body: ProductId): Flow<Payment> {
        val flow = ResultResponseFlow(fetchResultPost(pathValue, body))
            return flow.flowOn(Dispatchers.IO)
    }
        /**
         * Each collect wraps the downstream collector in a fresh GetResponseCollector and collects
         * upstream through it. Responses are mapped one at a time, with no buffering.
         */
        class GetResponseFlow(private val flow: Flow<ApiResponse>) : Flow<PaymentTransaction> {
            override suspend fun collect(collector: FlowCollector<PaymentTransaction>) {
                flow.collect(GetResponseCollector(collector))
            }
        }

        class GetResponseCollector(
            private val collector: FlowCollector<PaymentTransaction>,
        ) : FlowCollector<ApiResponse> {
            /**
             * Maps one ApiResponse by its category. Only Success reaches the downstream collector;
             * every other category throws and ends the flow.
             */
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // The cast throws ClassCastException if the body is not a PaymentTransaction.
                    // The parser from createGetOptions produces that type.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).body() as PaymentTransaction)
                    // Informational and redirection replies are not handled here and end
                    // collection with UnsupportedOperationException.
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(33657))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(33656))
                    // The message joins a prefix, the status code, a separator, and the server's
                    // errorMessage or a fallback text. For example, status 404 with a null
                    // errorMessage gives prefix, then 404, then the separator, then the fallback.
                    // The status code and the whole response are also passed to the exception.
                    ResponseCategory.ClientError -> throw ClientException(
                        lookup(33655) + (value as ClientErrorResponse).statusCode + lookup(33650) + ( value.errorMessage ?: lookup(33651) ), (value as ClientErrorResponse).statusCode, value
                    )
                    // Built like the client-error case but with the server-error prefix, and
                    // thrown as ServerException.
                    ResponseCategory.ServerError -> throw ServerException(
                        lookup(33653) + (value as ServerErrorResponse).statusCode + lookup(33650) + ( value.errorMessage ?: lookup(33651) ), (value as ServerErrorResponse).statusCode, value
                    )
                }
            }
        }

        // Fills the placeholder of each path template with the given values.
        object PathEncoder {
            /**
             * replace swaps every occurrence of the placeholder, and the value is inserted
             * verbatim. toString on a String returns the same text.
             */
            fun encodeSegment(value: String): String =
                lookup(37252).replace(lookup(37253), value.toString())

            fun encodeQuery(value: String): String =
                lookup(37255).replace(lookup(37256), value.toString())

            /**
             * The first placeholder is filled before the second. So if first contains text equal
             * to the second placeholder, that text is also replaced by second.
             */
            fun buildPath(first: String, second: String): String =
                lookup(37259).replace(lookup(37260), first.toString()).replace(lookup(37261), second.toString())

            fun encodeBody(value: String): String =
                lookup(37263).replace(lookup(37264), value.toString())

            fun encodeKey(value: String): String =
                lookup(37266).replace(lookup(37267), value.toString())

        }

        /**
         * Wraps the POST response flow; each collect creates a new PostResponseCollector.
         */
        class PostResponseFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
            override suspend fun collect(collector: FlowCollector<Unit>) {
                flow.collect(PostResponseCollector(collector))
            }
        }

        class PostResponseCollector(
            private val collector: FlowCollector<Unit>,
        ) : FlowCollector<ApiResponse> {
            /**
             * Success emits Unit without reading the body, and the other categories throw exactly
             * as in GetResponseCollector.
             */
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> collector.emit(Unit)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(28553))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(28552))
                    // The message is formed as prefix, status code, separator, then errorMessage
                    // or fallback, each from this endpoint's own lookup keys.
                    ResponseCategory.ClientError -> throw ClientException(
                        lookup(28551) + (value as ClientErrorResponse).statusCode + lookup(28546) + ( value.errorMessage ?: lookup(28547) ), (value as ClientErrorResponse).statusCode, value
                    )
                    ResponseCategory.ServerError -> throw ServerException(
                        lookup(28549) + (value as ServerErrorResponse).statusCode + lookup(28546) + ( value.errorMessage ?: lookup(28547) ), (value as ServerErrorResponse).statusCode, value
                    )
                }
            }
        }

        /**
         * Wraps the response flow of postResourceWithBody; each collect creates a new
         * PostBodyResponseCollector.
         */
        class PostBodyResponseFlow(private val flow: Flow<ApiResponse>) : Flow<PaymentRequest4> {
            override suspend fun collect(collector: FlowCollector<PaymentRequest4>) {
                flow.collect(PostBodyResponseCollector(collector))
            }
        }

        class PostBodyResponseCollector(
            private val collector: FlowCollector<PaymentRequest4>,
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // The cast throws ClassCastException unless the body is the PaymentRequest4
                    // produced by createPostBodyOptions.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).body() as PaymentRequest4)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(47839))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(47838))
                    ResponseCategory.ClientError -> throw ClientException(
                        lookup(47837) + (value as ClientErrorResponse).statusCode + lookup(47832) + ( value.errorMessage ?: lookup(47833) ), (value as ClientErrorResponse).statusCode, value
                    )
                    // The status code is read through the ServerErrorResponse cast, and the
                    // response itself travels with the exception.
                    ResponseCategory.ServerError -> throw ServerException(
                        lookup(47835) + (value as ServerErrorResponse).statusCode + lookup(47832) + ( value.errorMessage ?: lookup(47833) ), (value as ServerErrorResponse).statusCode, value
                    )
                }
            }
        }

        /**
         * Wraps the response flow of postModel; each collect creates a new TypedResponseCollector.
         */
        class TypedResponseFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
            override suspend fun collect(collector: FlowCollector<Unit>) {
                flow.collect(TypedResponseCollector(collector))
            }
        }

        class TypedResponseCollector(
            private val collector: FlowCollector<Unit>,
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // Success emits Unit and ignores the body parsed by createModelPostOptions.
                    ResponseCategory.Success -> collector.emit(Unit)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(38722))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(38721))
                    // Client failures carry the status code and the response; errorMessage falls
                    // back to fixed text when null.
                    ResponseCategory.ClientError -> throw ClientException(
                        lookup(38720) + (value as ClientErrorResponse).statusCode + lookup(38715) + ( value.errorMessage ?: lookup(38716) ), (value as ClientErrorResponse).statusCode, value
                    )
                    ResponseCategory.ServerError -> throw ServerException(
                        lookup(38718) + (value as ServerErrorResponse).statusCode + lookup(38715) + ( value.errorMessage ?: lookup(38716) ), (value as ServerErrorResponse).statusCode, value
                    )
                }
            }
        }

        /**
         * Wraps the response flow of postResult; each collect creates a new
         * ResultResponseCollector.
         */
        class ResultResponseFlow(private val flow: Flow<ApiResponse>) : Flow<Payment> {
            override suspend fun collect(collector: FlowCollector<Payment>) {
                flow.collect(ResultResponseCollector(collector))
            }
        }

        class ResultResponseCollector(
            private val collector: FlowCollector<Payment>,
        ) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // The cast throws ClassCastException unless the body is the Payment produced
                    // by createResultPostOptions.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).body() as Payment)
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(5593))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(5592))
                    ResponseCategory.ClientError -> throw ClientException(
                        lookup(5591) + (value as ClientErrorResponse).statusCode + lookup(5586) + ( value.errorMessage ?: lookup(5587) ), (value as ClientErrorResponse).statusCode, value
                    )
                    // Server failures end the flow with ServerException, built like the client
                    // case but with a different prefix.
                    ResponseCategory.ServerError -> throw ServerException(
                        lookup(5589) + (value as ServerErrorResponse).statusCode + lookup(5586) + ( value.errorMessage ?: lookup(5587) ), (value as ServerErrorResponse).statusCode, value
                    )
                }
            }
        }

}

/*
 * Wraps a flow of API responses so that collecting it yields response bodies instead of whole
 * responses. Nothing runs upstream until collect is called. Then every upstream response goes
 * through an adapter that switches on its category, emits the body downstream on success and
 * throws otherwise. A public nested collector applies the same switch with its own message texts
 * and accessor calls, and can be given to any ApiResponse flow directly. Because the cast to T is
 * unchecked, a wrong element type only fails later, where the caller uses the value.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.strings.bk_2
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

// Maps each successful API response to its body, as [T] (a CardPinBlock, a nullable
// PayloadModel, ...), throwing on unsupported and error responses.
class BodyResponseFlow<T>(
    private val flow: Flow<ApiResponse>
) : Flow<T> {

    /**
     * Each collect call wraps the given collector in a fresh adapter, so separate collections
     * share no state. An exception thrown by the adapter ends the upstream collect and propagates
     * out of this call.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(BodyResponseCollector(collector))
    }

    private class BodyResponseCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<ApiResponse> {

        /**
         * Only Success emits, one body per response. Every other category throws, aborting
         * upstream collection and surfacing to the collector's caller.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: ApiResponse) {
            val response = value
            when (response.category) {
                ResponseCategory.Success -> {
                    // A Success category is expected to come only with a SuccessResponse; any
                    // other class here fails with a ClassCastException before anything is emitted.
                    val successResponse = response as SuccessResponse
                    // The body is emitted as the element type the caller named.
                    val entity = successResponse.body as T
                    collector.emit(entity)
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringDecoder.decode(679))
                }
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(StringDecoder.decode(678))
                }
                // Error branches pass the status code and the full response to the exception, so
                // callers can inspect them without parsing the message.
                ResponseCategory.ClientError -> {
                    val clientErrorResponse = response as ClientErrorResponse
                    // The message is a prefix, then the status code, then a separator, then the
                    // response message or a fallback text when that message is null. For example,
                    // a 404 with no message yields prefix + 404 + separator + fallback.
                    throw ClientException(StringDecoder.decode(677) + clientErrorResponse.statusCode + StringDecoder.decode(672) + (clientErrorResponse.message ?: StringDecoder.decode(673)), clientErrorResponse.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val serverErrorResponse = response as ServerErrorResponse
                    // Same message layout as the client-error branch, with its own prefix and a
                    // ServerException.
                    throw ServerException(StringDecoder.decode(675) + serverErrorResponse.statusCode + StringDecoder.decode(672) + (serverErrorResponse.message ?: StringDecoder.decode(673)), serverErrorResponse.statusCode, response)
                }
            }
        }
    }

    /**
     * The same mapping with the texts of the nullable form: a successful response without a body
     * is emitted as null.
     */
    class NullableBodyResponseCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<ApiResponse> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(response: ApiResponse) {
            // Reads category, code, message and body through accessor calls rather than the
            // properties the private adapter uses.
            when (response.category()) {
                ResponseCategory.Success       -> {
                    // This statement only casts: from here on, within the branch, the compiler
                    // treats response as SuccessResponse, so no new variable is needed.
                    response as SuccessResponse
                    collector.emit(response.body() as T)
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(bk_2.a(25453))
                ResponseCategory.Redirection   -> throw UnsupportedOperationException(bk_2.a(25452))
                ResponseCategory.ClientError  -> {
                    response as ClientErrorResponse
                    // Builds the same prefix, code, separator and message-or-fallback text with a
                    // string template, drawn from this collector's own text table.
                    throw ClientException("${bk_2.a(25451)}${response.code()}${bk_2.a(25446)}${response.message() ?: bk_2.a(25447)}", response.code(), response)
                }
                ResponseCategory.ServerError  -> {
                    response as ServerErrorResponse
                    throw ServerException("${bk_2.a(25449)}${response.code()}${bk_2.a(25446)}${response.message() ?: bk_2.a(25447)}", response.code(), response)
                }
            }
        }
    }
}

/*
 * Adapts a flow of API responses into a flow of Unit, signalling success without exposing any
 * body. A fresh private adapter is created on every collect call and receives each upstream
 * response. A success produces one Unit downstream. Informational and redirection responses raise
 * UnsupportedOperationException, and error responses raise Client- or ServerException. Any throw
 * aborts upstream collection and reaches the collector's caller.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

// Maps each API response to Unit, throwing on unsupported and error responses.
internal class TypeUnitResponseFlow(
    private val flow: Flow<ApiResponse>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(TypeUnitResponseCollector(collector))
    }

    private class TypeUnitResponseCollector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<ApiResponse> {

        override suspend fun emit(value: ApiResponse) {
            val response = value
            when (response.category) {
                ResponseCategory.Success -> {
                    // Success content is ignored entirely; only the category decides that a Unit
                    // is emitted.
                    collector.emit(Unit)
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringDecoder.decode(36794))
                }
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(StringDecoder.decode(36793))
                }
                ResponseCategory.ClientError -> {
                    val clientErrorResponse = response as ClientErrorResponse
                    // The text is prefix + status code + separator + the response message, or a
                    // fallback when that message is null. The code and the response go along on
                    // the exception.
                    throw ClientException(StringDecoder.decode(36792) + clientErrorResponse.statusCode + StringDecoder.decode(36787) + (clientErrorResponse.message ?: StringDecoder.decode(36788)), clientErrorResponse.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val serverErrorResponse = response as ServerErrorResponse
                    // Mirrors the client-error branch with a server-error prefix and a
                    // ServerException.
                    throw ServerException(StringDecoder.decode(36790) + serverErrorResponse.statusCode + StringDecoder.decode(36787) + (serverErrorResponse.message ?: StringDecoder.decode(36788)), serverErrorResponse.statusCode, response)
                }
            }
        }
    }
}

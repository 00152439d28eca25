/*
 * Turns a flow of API responses into a flow of Unit signals, for calls whose success carries
 * nothing to read. Collecting it runs upstream through a private adapter. The adapter emits one
 * Unit per successful response and throws for every other category, which stops upstream
 * collection and reaches whoever called collect.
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
internal class ReasonUnitResponseFlow(
    private val flow: Flow<ApiResponse>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(ReasonUnitResponseCollector(collector))
    }

    private class ReasonUnitResponseCollector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<ApiResponse> {

        override suspend fun emit(value: ApiResponse) {
            val response = value
            when (response.category) {
                ResponseCategory.Success -> {
                    // The body is never read, so a success with or without content emits the same
                    // Unit.
                    collector.emit(Unit)
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringDecoder.decode(48575))
                }
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(StringDecoder.decode(48574))
                }
                ResponseCategory.ClientError -> {
                    val clientErrorResponse = response as ClientErrorResponse
                    // The message joins a prefix, the status code, a separator and the response
                    // message, or a fallback when that message is null. The code and the response
                    // are carried on the exception.
                    throw ClientException(StringDecoder.decode(48573) + clientErrorResponse.statusCode + StringDecoder.decode(48568) + (clientErrorResponse.message ?: StringDecoder.decode(48569)), clientErrorResponse.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val serverErrorResponse = response as ServerErrorResponse
                    // Same message layout as the client-error case, but wrapped in a
                    // ServerException.
                    throw ServerException(StringDecoder.decode(48571) + serverErrorResponse.statusCode + StringDecoder.decode(48568) + (serverErrorResponse.message ?: StringDecoder.decode(48569)), serverErrorResponse.statusCode, response)
                }
            }
        }
    }
}

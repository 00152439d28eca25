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
internal class UnitResponseFlow(
    private val flow: Flow<ApiResponse>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collection wraps the upstream in a new collector, so no state is shared between
        // collections.
        flow.collect(UnitResponseCollector(collector))
    }

    private class UnitResponseCollector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<ApiResponse> {

        /**
         * Success emits one Unit per response. Every other category throws from inside the
         * upstream's emit, which aborts upstream collection and propagates to the caller.
         */
        override suspend fun emit(value: ApiResponse) {
            val response = value
            when (response.category) {
                ResponseCategory.Success -> {
                    collector.emit(Unit)
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringDecoder.decode(41722))
                }
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(StringDecoder.decode(41721))
                }
                ResponseCategory.ClientError -> {
                    // ClientError must come as a ClientErrorResponse, or this cast throws
                    // ClassCastException instead.
                    val clientErrorResponse = response as ClientErrorResponse
                    // A null message falls back to fixed text, so the message is still built.
                    throw ClientException(StringDecoder.decode(41720) + clientErrorResponse.statusCode + StringDecoder.decode(41715) + (clientErrorResponse.message ?: StringDecoder.decode(41716)), clientErrorResponse.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val serverErrorResponse = response as ServerErrorResponse
                    throw ServerException(StringDecoder.decode(41718) + serverErrorResponse.statusCode + StringDecoder.decode(41715) + (serverErrorResponse.message ?: StringDecoder.decode(41716)), serverErrorResponse.statusCode, response)
                }
            }
        }
    }
}

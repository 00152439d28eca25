/*
 * Unwraps ApiResponse values into TaskFlow values for a downstream collector. Only success
 * responses are forwarded; redirection, informational, client error and server error responses
 * each throw, which stops the collection. ResponseBodyFlowB2 creates one of these around the
 * caller's collector.
 */
package app.api2

import app.model10.TaskFlow
import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.SuccessResponse
import api.client.core.ServerErrorResponse
import app.strings.StringDecoder
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

class ResponseBodyFlowBCollector(private val collector: FlowCollector<TaskFlow>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            // Both casts assume a Success category always carries a SuccessResponse whose data is
            // a TaskFlow; any mismatch fails with ClassCastException.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).data() as TaskFlow)
            // These two categories are not supported and surface to the collector's caller as
            // UnsupportedOperationException.
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringDecoder.decode(33114))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringDecoder.decode(33113))
            ResponseCategory.ClientError -> {
                value as ClientErrorResponse
                // The message is a decoded prefix, then the status code, a decoded separator, and
                // the response message or a decoded fallback when it is null; the status code and
                // response are also passed to the exception.
                throw ClientException(StringDecoder.decode(33112) + value.statusCode() + StringDecoder.decode(33107) + (value.message() ?: StringDecoder.decode(33108)), value.statusCode(), value)
            }
            ResponseCategory.ServerError -> {
                value as ServerErrorResponse
                // This branch uses the same message layout with a different prefix, thrown as
                // ServerException.
                throw ServerException(StringDecoder.decode(33110) + value.statusCode() + StringDecoder.decode(33107) + (value.message() ?: StringDecoder.decode(33108)), value.statusCode(), value)
            }
        }
    }
}

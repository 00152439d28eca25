/*
 * Sits between a stream of ApiResponse values and a downstream collector of RegistrationRequest2.
 * Each response is routed by its category: success bodies are passed on, and every other category
 * ends collection with an exception. RegistrationRequestBodyFlow wraps the caller's collector in
 * this class for each collect call.
 */
package app.api2

import app.model10.RegistrationRequest2
import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.SuccessResponse
import api.client.core.ServerErrorResponse
import app.strings.StringDecoder
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

class RegistrationRequestBodyCollector(private val collector: FlowCollector<RegistrationRequest2>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            // This cast assumes a Success category always comes with a SuccessResponse whose data
            // is a RegistrationRequest2; if either cast fails, a ClassCastException escapes
            // instead of a value.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).data() as RegistrationRequest2)
            // Redirection and informational responses are not followed; the
            // UnsupportedOperationException propagates out of the surrounding collect.
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringDecoder.decode(24804))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringDecoder.decode(24803))
            ResponseCategory.ClientError -> {
                value as ClientErrorResponse
                // The message joins a decoded prefix, the status code, a decoded separator and the
                // response message, with a decoded fallback when message() is null; the status
                // code and response are also kept on the exception.
                throw ClientException(StringDecoder.decode(24802) + value.statusCode() + StringDecoder.decode(24797) + (value.message() ?: StringDecoder.decode(24798)), value.statusCode(), value)
            }
            ResponseCategory.ServerError -> {
                value as ServerErrorResponse
                // This branch builds its message the same way as the client error branch, but with
                // its own prefix, and throws ServerException.
                throw ServerException(StringDecoder.decode(24800) + value.statusCode() + StringDecoder.decode(24797) + (value.message() ?: StringDecoder.decode(24798)), value.statusCode(), value)
            }
        }
    }
}

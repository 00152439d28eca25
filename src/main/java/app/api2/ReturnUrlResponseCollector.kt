/*
 * Converts API responses into ReturnUrl values for the collector given to ReturnUrlResponseFlow.
 * Only a success response reaches that collector. Any other category throws, which cancels
 * collection of the upstream flow.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ReturnUrl
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

internal class ReturnUrlResponseCollector(private val collector: FlowCollector<ReturnUrl>) :
    FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse): Unit =
        when (value.category()) {
            // Relies on a success body being a ReturnUrl; a body of another type fails the cast
            // and throws instead of being emitted.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).body() as ReturnUrl)
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(35089))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(35088))
            ResponseCategory.ClientError ->
                with(value as ClientErrorResponse) {
                    // When message() is null, a looked-up fallback fills the gap, so the exception
                    // text never contains a literal null.
                    throw ClientException(StringLookup.get(35087) + statusCode() + StringLookup.get(35082) + (message() ?: StringLookup.get(35083)), statusCode(), value)
                }
            ResponseCategory.ServerError ->
                with(value as ServerErrorResponse) {
                    throw ServerException(StringLookup.get(35085) + statusCode() + StringLookup.get(35082) + (message() ?: StringLookup.get(35083)), statusCode(), value)
                }
        }
}

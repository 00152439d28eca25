/*
 * Filters API responses into Redirect values for a downstream collector. Successful responses are
 * unwrapped and re-emitted, while redirection and informational responses raise
 * UnsupportedOperationException. Client and server errors raise ClientException and
 * ServerException.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.Redirect
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

internal class RedirectResponseCollector(private val collector: FlowCollector<Redirect>) :
    FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse): Unit =
        when (value.category()) {
            // The unchecked casts require a Success category to come with a SuccessResponse whose
            // body is a Redirect; otherwise a ClassCastException escapes to the caller.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).body() as Redirect)
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(46055))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(46054))
            ResponseCategory.ClientError ->
                with(value as ClientErrorResponse) {
                    // The status code is passed twice: once inside the readable message and once
                    // as a field, and the original response is attached for inspection.
                    throw ClientException(StringLookup.get(46053) + statusCode() + StringLookup.get(46048) + (message() ?: StringLookup.get(46049)), statusCode(), value)
                }
            ResponseCategory.ServerError ->
                with(value as ServerErrorResponse) {
                    throw ServerException(StringLookup.get(46051) + statusCode() + StringLookup.get(46048) + (message() ?: StringLookup.get(46049)), statusCode(), value)
                }
        }
}

/*
 * Unwraps ApiResponse values into ValidationOutcome values for the wrapped downstream collector.
 * Success bodies are passed on, and every other category throws. Because emit throws, the first
 * non-success response stops collection of the upstream flow, and the exception reaches whoever is
 * collecting.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ValidationOutcome
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector2(private val collector: FlowCollector<ValidationOutcome>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category()) {
            ResponseCategory.Success -> {
                val body = (value as SuccessResponse).body()
                // The success body must actually be a ValidationOutcome; any other body makes this
                // cast throw instead of emitting.
                collector.emit(body as ValidationOutcome)
            }
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(25599))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(25598))
            ResponseCategory.ClientError -> {
                val ex = value as ClientErrorResponse
                val sc = ex.statusCode()
                // For status 404 the message reads: looked-up text, 404, more looked-up text, then
                // message() or a looked-up default when message() is null.
                throw ClientException(StringLookup.lookup(25597) + sc + StringLookup.lookup(25592) + (ex.message() ?: StringLookup.lookup(25593)), ex.statusCode(), value)
            }
            ResponseCategory.ServerError -> {
                val ex = value as ServerErrorResponse
                val sc = ex.statusCode()
                // Builds its message the same way as the client-error branch, with its own leading
                // text.
                throw ServerException(StringLookup.lookup(25595) + sc + StringLookup.lookup(25592) + (ex.message() ?: StringLookup.lookup(25593)), ex.statusCode(), value)
            }
        }
    }
}

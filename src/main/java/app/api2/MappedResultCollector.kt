/*
 * Wraps a downstream FlowCollector so each upstream ApiResponse is either forwarded as its
 * PaymentRequest3 body or ends collection with an exception. MappedResultFlow installs it around
 * its source flow's collector, so the first response that is not a success stops the whole flow.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseType
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.PaymentRequest3
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

// Emits the body of successful responses and turns every other response type into an exception.
internal class MappedResultCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any upstream value that is not an ApiResponse fails here with a cast error before any
        // branch runs.
        val wrapper = value as ApiResponse
        when (wrapper.responseType()) {
            // A success body that is null or of another type fails the non-nullable cast.
            ResponseType.Success -> collector.emit((wrapper as SuccessResponse).body() as PaymentRequest3)
            ResponseType.Informational -> throw UnsupportedOperationException(StringLookup.lookup(48616))
            ResponseType.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(48615))
            ResponseType.ClientError -> {
                val error = wrapper as ClientErrorResponse
                // The message joins looked-up text, the status code and message(), with a lookup
                // fallback when message() is null; ServerError does the same.
                throw ClientException(
                    "${StringLookup.lookup(48614)}${error.statusCode()}${StringLookup.lookup(48609)}${error.message() ?: StringLookup.lookup(48610)}",
                    error.statusCode(),
                    error,
                )
            }
            ResponseType.ServerError -> {
                val error = wrapper as ServerErrorResponse
                throw ServerException(
                    "${StringLookup.lookup(48612)}${error.statusCode()}${StringLookup.lookup(48609)}${error.message() ?: StringLookup.lookup(48610)}",
                    error.statusCode(),
                    error,
                )
            }
        }
    }
}

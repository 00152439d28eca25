/*
 * Lets a collector of ProductCatalogue sit on a flow of ApiResponse. emit sorts each response by
 * category() and casts the success body down to ProductCatalogue before forwarding it.
 * Informational and redirection responses raise UnsupportedOperationException, and client and
 * server errors raise ClientException or ServerException. The collector keeps no state beyond the
 * wrapped downstream, so BodyResultFlow builds a fresh one for each collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ProductCatalogue
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

// Passes on the body of successful responses and throws for every other response category.
class BodyResultCollector(
    private val collector: FlowCollector<ProductCatalogue>
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        // The first response that is not a success ends the collection, and any successes before
        // it have already been emitted downstream.
        when (value.category()) {
            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.lookup(29769))
            }

            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.lookup(29768))
            }

            // Both casts throw if the response is not a SuccessResponse, or if its body is null or
            // not a ProductCatalogue.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).data() as ProductCatalogue)
            ResponseCategory.ClientError -> {
                val error = value as ClientErrorResponse
                // The message joins a prefix, the status code, a separator, and the response
                // message, or a fallback text when that is null. For code 404 with no message this
                // gives lookup(29767), 404, lookup(29762) and lookup(29763) in a row.
                throw ClientException(
                    StringLookup.lookup(29767) + error.statusCode() + StringLookup.lookup(29762) + (error.message()
                        ?: StringLookup.lookup(29763)),
                    error.statusCode(),
                    value
                )
            }

            ResponseCategory.ServerError -> {
                val error = value as ServerErrorResponse
                throw ServerException(
                    StringLookup.lookup(29765) + error.statusCode() + StringLookup.lookup(29762) + (error.message()
                        ?: StringLookup.lookup(29763)),
                    error.statusCode(),
                    value
                )
            }
        }
    }
}

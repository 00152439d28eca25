/*
 * Maps each ApiResponse to either a Unit emission or an exception, chosen by its category. The
 * returned collector wraps a downstream collector and is used by RequestFlows2.withStatusCheck.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

fun collectWithStatusCheck(
    collector: FlowCollector<Unit>,
) = object : FlowCollector<ApiResponse> {
    override suspend fun emit(response: ApiResponse) {
        // Informational and Redirection responses are rejected with UnsupportedOperationException
        // rather than followed or passed on.
        when (response.category) {
            ResponseCategory.Informational -> throw UnsupportedOperationException(
                StringLookup.lookup(32607),
            )
            ResponseCategory.Redirection -> throw UnsupportedOperationException(
                StringLookup.lookup(32606),
            )
            // The cast expects a ClientError category to arrive on a ClientErrorResponse.
            ResponseCategory.ClientError -> (response as ClientErrorResponse).let {
                // The message is a prefix, the status code, a separator, and then the response
                // message, or a fallback text when it is null. For example, 404 with a null
                // message gives prefix + 404 + separator + fallback.
                throw ClientException(
                    "${StringLookup.lookup(32605)}${it.statusCode}" +
                        StringLookup.lookup(32600) +
                        (
                            it
                                .message
                                ?: StringLookup.lookup(32601)
                            ),
                    it.statusCode,
                    response,
                )
            }
            ResponseCategory.ServerError -> (response as ServerErrorResponse).let {
                throw ServerException(
                    "${StringLookup.lookup(32603)}${it.statusCode}" +
                        StringLookup.lookup(32600) +
                        (
                            it
                                .message
                                ?: StringLookup.lookup(32601)
                            ),
                    it.statusCode,
                    response,
                )
            }
            else -> collector.emit(Unit)
        }
    }
}

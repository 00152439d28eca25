/*
 * Exposes an upstream Flow<ApiResponse> as a Flow<T> of response bodies. Each collect call starts
 * the upstream with a fresh nested collector, so separate collections share no state. The private
 * nested ResponseBodyCollector shadows the package-level class of the same name inside this file.
 * It unwraps success bodies and throws for every other response type, and the throw ends the
 * upstream collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of API responses to the flow of their bodies, as [T] (a TaskFlow, a
 * ProductCardHolder, ...). Every other response type throws, which ends collection and stops the
 * upstream flow mid-stream.
 */
class ResponseBodyFlow<T>(
    private val flow: Flow<ApiResponse>,
) : Flow<T> {
    
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ResponseBodyCollector(collector))
    }

    private class ResponseBodyCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<ApiResponse> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: ApiResponse) {
            // Dispatches on the ordinal of the response's type
            when (value.responseType.ordinal) {
                // Branch choice depends on the declaration order of the response-type enum, so
                // reordering its constants silently remaps these cases. Ordinals 1 and 2 abort
                // with distinct looked-up messages.
                1 -> throw UnsupportedOperationException(
                    StringLookup.lookup(25375),
                )
                2 -> throw UnsupportedOperationException(
                    StringLookup.lookup(25374),
                )
                // The cast to T is erased at runtime, so a body of the wrong type passes here. It
                // only fails with ClassCastException where the downstream collector uses it as T.
                0 -> collector.emit((value as SuccessResponse).body as T)
                3 -> {
                    val error = value as ClientErrorResponse
                    // For status 401 with message "x", the text is lookup(25373) + "401" +
                    // lookup(25368) + "x". A null message uses lookup(25369).
                    throw ClientException(
                        StringLookup.lookup(25373) +
                            error.statusCode +
                            StringLookup.lookup(25368) +
                            (error.message ?: StringLookup.lookup(25369)),
                        error.statusCode,
                        value,
                    )
                }
                // Builds the message like the client branch but starts with lookup(25371) and
                // throws ServerException. Any ordinal outside 0 to 4 reaches the final
                // NoWhenBranchMatchedException.
                4 -> {
                    val error = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.lookup(25371) +
                            error.statusCode +
                            StringLookup.lookup(25368) +
                            (error.message ?: StringLookup.lookup(25369)),
                        error.statusCode,
                        value,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}

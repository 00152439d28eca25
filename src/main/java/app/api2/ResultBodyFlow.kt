/*
 * Adapts a flow of ApiResponse values into a flow of ListResponse bodies. Each collect call
 * collects the upstream flow again through a fresh private collector. That collector emits only
 * success bodies and throws for every other response kind, which stops the upstream collection.
 * The exception comes out of collect to its caller.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ListResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultBodyFlow(private val flow: Flow<ApiResponse>) : Flow<ListResponse> {
    override suspend fun collect(collector: FlowCollector<ListResponse>) {
        flow.collect(ResultBodyCollector(collector))
    }

    private class ResultBodyCollector(private val collector: FlowCollector<ListResponse>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            // Dispatches on the ordinal of the response's type
            when (value.responseType.ordinal) {
                // Branches are chosen by enum ordinal, so they silently follow any change in the
                // order of the response type's constants. Ordinals 1 and 2 never emit and always
                // throw UnsupportedOperationException.
                1 -> throw UnsupportedOperationException(
                    StringLookup.lookup(32087),
                )
                2 -> throw UnsupportedOperationException(
                    StringLookup.lookup(32086),
                )
                // If a success body is not a ListResponse, the unchecked cast throws
                // ClassCastException before anything reaches the downstream collector.
                0 -> collector.emit((value as SuccessResponse).body as ListResponse)
                3 -> {
                    val error = value as ClientErrorResponse
                    // The message is looked-up text, then the status code, then a looked-up
                    // separator, then the error message. When that message is null, looked-up
                    // fallback text is used instead. The status code and the response itself are
                    // kept on the exception.
                    throw ClientException(
                        StringLookup.lookup(32085) +
                            error.statusCode +
                            StringLookup.lookup(32080) +
                            (error.message ?: StringLookup.lookup(32081)),
                        error.statusCode,
                        value,
                    )
                }
                4 -> {
                    val error = value as ServerErrorResponse
                    // Same message layout as the client case, with a different leading text,
                    // raised as ServerException.
                    throw ServerException(
                        StringLookup.lookup(32083) +
                            error.statusCode +
                            StringLookup.lookup(32080) +
                            (error.message ?: StringLookup.lookup(32081)),
                        error.statusCode,
                        value,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}

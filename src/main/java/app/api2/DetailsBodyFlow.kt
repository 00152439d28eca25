/*
 * Turns a flow of ApiResponse values into a flow of FisDetailsWrapper bodies. Collecting it
 * collects the wrapped flow through a private collector. For each response, that collector either
 * forwards the success body downstream or throws. Any non-success response therefore ends
 * collection with an exception raised to whoever called collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.FisDetailsWrapper
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetailsBodyFlow(private val flow: Flow<ApiResponse>) : Flow<FisDetailsWrapper> {
    override suspend fun collect(collector: FlowCollector<FisDetailsWrapper>) {
        flow.collect(DetailsBodyCollector(collector))
    }

    private class DetailsBodyCollector(private val collector: FlowCollector<FisDetailsWrapper>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            // Dispatches on the ordinal of the response's type
            when (value.responseType.ordinal) {
                // Which branch runs depends on the order in which the response type's constants
                // are declared, so reordering them would send responses to different branches.
                // Ordinals 1 and 2 are always rejected with UnsupportedOperationException.
                1 -> throw UnsupportedOperationException(
                    StringLookup.lookup(12901),
                )
                2 -> throw UnsupportedOperationException(
                    StringLookup.lookup(12900),
                )
                // Both casts are unchecked here, so a success response whose body is not a
                // FisDetailsWrapper throws ClassCastException instead of emitting.
                0 -> collector.emit((value as SuccessResponse).body as FisDetailsWrapper)
                3 -> {
                    val error = value as ClientErrorResponse
                    // The message joins looked-up text, the status code, more looked-up text and
                    // the error's message, or looked-up fallback text when that message is null.
                    // Both the status code and the whole response are passed to the exception.
                    throw ClientException(
                        StringLookup.lookup(12899) +
                            error.statusCode +
                            StringLookup.lookup(12894) +
                            (error.message ?: StringLookup.lookup(12895)),
                        error.statusCode,
                        value,
                    )
                }
                4 -> {
                    val error = value as ServerErrorResponse
                    // Built the same way as the client case, with its own leading text, but thrown
                    // as a ServerException.
                    throw ServerException(
                        StringLookup.lookup(12897) +
                            error.statusCode +
                            StringLookup.lookup(12894) +
                            (error.message ?: StringLookup.lookup(12895)),
                        error.statusCode,
                        value,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}

/*
 * Reduces a flow of ApiResponse values to bare Unit signals, keeping only the fact that a response
 * succeeded. A private collector throws for ordinals 1 to 4 and emits Unit for every other
 * ordinal. A nested public collector maps any value at all to Unit.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(UnitCollector(collector))
    }

    private class UnitCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            // Dispatches on the ordinal of the response's type
            when (value.responseType.ordinal) {
                // There is no success branch here: ordinal 0, and any ordinal above 4, fall
                // through to the final branch, which emits Unit and ignores whatever body the
                // response carries.
                1 -> throw UnsupportedOperationException(
                    StringLookup.lookup(43411),
                )
                2 -> throw UnsupportedOperationException(
                    StringLookup.lookup(43410),
                )
                3 -> {
                    val error = value as ClientErrorResponse
                    // The message is built like the body flows' client errors: looked-up text, the
                    // status code, a separator, then the error message or fallback text when that
                    // message is null.
                    throw ClientException(
                        StringLookup.lookup(43409) +
                            error.statusCode +
                            StringLookup.lookup(43404) +
                            (error.message ?: StringLookup.lookup(43405)),
                        error.statusCode,
                        value,
                    )
                }
                4 -> {
                    val error = value as ServerErrorResponse
                    // Mirrors the client branch with different leading text and throws
                    // ServerException.
                    throw ServerException(
                        StringLookup.lookup(43407) +
                            error.statusCode +
                            StringLookup.lookup(43404) +
                            (error.message ?: StringLookup.lookup(43405)),
                        error.statusCode,
                        value,
                    )
                }
                else -> collector.emit(Unit)
            }
        }
    }

    /**
     * Emits one Unit on the wrapped collector for each value it receives, null included, and never
     * inspects or throws on that value.
     */
    class UnitFlowCollector(private val collector: FlowCollector<Unit>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            collector.emit(Unit)
        }
    }
}

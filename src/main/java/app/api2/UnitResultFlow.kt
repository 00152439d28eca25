/*
 * Turns a flow of API responses into a flow of Unit. Each upstream response is checked by
 * category: a success becomes one Unit emission, and any other category ends collection by
 * throwing. Nothing runs until a downstream collector calls collect.
 */
package app.api2

import api.client.core.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException

class UnitResultFlow(
    private val flow: Flow<ApiResponse>
) : Flow<Unit> {
    /**
     * Every upstream response passes through UnitResultCollector, which wraps the downstream Unit
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(UnitResultCollector(collector))
    }

    class UnitResultCollector(
        private val collector: FlowCollector<Unit>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast throws ClassCastException for any value that is not an ApiResponse; the
            // Any? type only lets this collector be passed to flow.collect.
            val response = value as ApiResponse
            when (response.category()) {
                ResponseCategory.Success -> collector.emit(Unit)

                // Redirection and Informational responses are not emitted; they stop the flow with
                // UnsupportedOperationException.
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(6895))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(6894))
                ResponseCategory.ClientError -> {
                    val clientError = response as ClientErrorResponse
                    // The message joins looked-up text, the status code, separator text and the
                    // error's message, or fallback text when message() is null; the response
                    // travels with the exception.
                    throw ClientException(
                        "${StringLookup.get(6893)}${clientError.statusCode()}${StringLookup.get(6888)}${clientError.message() ?: StringLookup.get(6889)}",
                        clientError.statusCode(),
                        response
                    )
                }

                ResponseCategory.ServerError -> {
                    val serverError = response as ServerErrorResponse
                    // Built like the client-error message, but with different leading text and as
                    // a ServerException.
                    throw ServerException(
                        "${StringLookup.get(6891)}${serverError.statusCode()}${StringLookup.get(6888)}${serverError.message() ?: StringLookup.get(6889)}",
                        serverError.statusCode(),
                        response
                    )
                }
            }
        }
    }
}

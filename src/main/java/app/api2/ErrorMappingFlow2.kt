/*
 * Turns a flow of ApiResponse into a flow of TaskFlow by wrapping whichever collector collects it.
 * Each collect call starts collecting the source flow through a new mapping collector, which looks
 * at every response's category. Success bodies are passed downstream, while the four other handled
 * categories throw instead of emitting. Because the throw happens inside emit, it ends collection
 * of the source flow and reaches the caller of collect.
 */
package app.api2

import app.model10.TaskFlow
import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMappingFlow2(private val flow: Flow<ApiResponse>) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ErrorMappingCollector(collector))
    }

    /**
     * Keeps no state except the downstream collector, so nothing is shared between separate
     * collect calls.
     */
    private class ErrorMappingCollector(
        private val collector: FlowCollector<TaskFlow>,
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.responseCategory()) {
                ResponseCategory.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    val success = value as SuccessResponse
                    // The !! throws NullPointerException on a null body, and a body of any other
                    // type fails the cast.
                    collector.emit(success.body()!! as TaskFlow)
                }

                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(48192))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(48191))
                ResponseCategory.ClientError -> {
                    val error = value as ClientErrorResponse
                    // The message joins looked-up text, the status code, more looked-up text, and
                    // then the response message, or a looked-up fallback when that message is
                    // null. The status code and the response itself also travel on the exception.
                    throw ClientException(
                        StringLookup.lookup(48190) + error.statusCode() + StringLookup.lookup(48185) + (error.message() ?: StringLookup.lookup(
                            48186
                        )),
                        error.statusCode(),
                        value
                    )
                }
                ResponseCategory.ServerError -> {
                    val error = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.lookup(48188) + error.statusCode() + StringLookup.lookup(48185) + (error.message() ?: StringLookup.lookup(
                            48186
                        )),
                        error.statusCode(),
                        value
                    )
                }
            }
        }
    }
}

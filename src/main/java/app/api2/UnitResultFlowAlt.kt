/*
 * Emits Unit once for each successful response in the source flow and throws for every other
 * category, giving a typed Flow<Unit> for calls whose success body is not needed. The exception is
 * thrown from inside the source's collect, which ends that collection; nothing is retried or
 * buffered here.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@SuppressWarnings("all")
class UnitResultFlowAlt(private val source: Flow<ApiResponse>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect { outcome ->
            when (outcome.category) {
                // Emitting suspends until the downstream collector has finished with the value.
                ResponseCategory.Success -> collector.emit(Unit)
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(7758))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(7757))
                ResponseCategory.ClientError -> {
                    val err = outcome as ClientErrorResponse
                    val code = err.statusCode
                    val msg = err.errorBody ?: StringLookup.get(7752)
                    throw ClientException(
                        StringLookup.get(7756) + code + StringLookup.get(7751) + msg,
                        err.statusCode,
                        outcome
                    )
                }
                ResponseCategory.ServerError -> {
                    val err = outcome as ServerErrorResponse
                    val code = err.statusCode
                    // With a null body, the message ends with the looked-up fallback text instead.
                    val msg = err.errorBody ?: StringLookup.get(7752)
                    throw ServerException(
                        StringLookup.get(7754) + code + StringLookup.get(7751) + msg,
                        err.statusCode,
                        outcome
                    )
                }
            }
        }
    }
}

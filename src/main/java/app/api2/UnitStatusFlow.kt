/*
 * Turns a flow of API responses into a flow of Unit, so callers learn only that each call
 * succeeded. Calling collect wraps the downstream collector in UnitStatusCollector, which checks
 * each response's category and discards any body. Any non-success category throws, which ends
 * collection of the upstream flow.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each API response to Unit, throwing on error responses.
 */
class UnitStatusFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
    class UnitStatusCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
        override suspend fun emit(response: ApiResponse) {
            // Error cases come before Success here, but the match is on a single category, so the
            // order does not change the result.
            when (response.category()) {
                ResponseCategory.Informational -> throw UnsupportedOperationException(bk_2.a(16521))
                ResponseCategory.Redirection   -> throw UnsupportedOperationException(bk_2.a(16520))
                ResponseCategory.ClientError  -> {
                    response as ClientErrorResponse
                    // A null message() falls back to a fixed text, and the status code and full
                    // response are kept on the exception.
                    throw ClientException("${bk_2.a(16519)}${response.code()}${bk_2.a(16514)}${response.message() ?: bk_2.a(16515)}", response.code(), response)
                }
                ResponseCategory.ServerError  -> {
                    response as ServerErrorResponse
                    throw ServerException("${bk_2.a(16517)}${response.code()}${bk_2.a(16514)}${response.message() ?: bk_2.a(16515)}", response.code(), response)
                }
                // One Unit is emitted per successful response, so an upstream flow with two
                // successes yields two Units.
                ResponseCategory.Success       -> collector.emit(Unit)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call collects the wrapped flow again with a new adapter.
        flow.collect(UnitStatusCollector(collector))
    }
}

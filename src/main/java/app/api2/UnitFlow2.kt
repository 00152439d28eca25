/*
 * Turns a flow of raw API responses into a flow of Unit, keeping only the fact that a call
 * finished without an error status. Each collect wraps the downstream in a new private collector.
 * Its emit either throws for error categories or emits Unit, and never reads a success body. A
 * thrown exception leaves the upstream's collect and reaches whoever collected this flow.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow: Raw ApiResponse → Error-mapped Domain Model (Unit)
 */
internal class UnitFlow2(
    private val upstream: Flow<ApiResponse>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // No state is shared between collections, because a new collector is built per call.
        upstream.collect(UnitFlowCollector(collector))
    }

    private class UnitFlowCollector(
        private val downstream: FlowCollector<Unit>
    ) : FlowCollector<ApiResponse> {

        override suspend fun emit(value: ApiResponse) {
            // The else branch means any category not listed here, Success included, counts as a
            // completed call.
            when (value.category) {
                // Redirects and informational replies throw before anything is emitted, ending
                // collection.
                ResponseCategory.Redirection ->
                    throw UnsupportedOperationException(StringLookup.lookup(7451))
                ResponseCategory.Informational ->
                    throw UnsupportedOperationException(StringLookup.lookup(7450))
                ResponseCategory.ClientError -> {
                    val errorResponse = value as ClientErrorResponse
                    // The message is built from looked-up text around the status code and the
                    // response message. A looked-up fallback is used when message() is null.
                    throw ClientException(
                        "${StringLookup.lookup(7449)}${errorResponse.statusCode()}${StringLookup.lookup(7444)}${errorResponse.message() ?: StringLookup.lookup(7445)}",
                        errorResponse.statusCode(),
                        value
                    )
                }
                ResponseCategory.ServerError -> {
                    val errorResponse = value as ServerErrorResponse
                    // Uses the same message layout as the client case, with a different looked-up
                    // prefix and a ServerException.
                    throw ServerException(
                        "${StringLookup.lookup(7447)}${errorResponse.statusCode()}${StringLookup.lookup(7444)}${errorResponse.message() ?: StringLookup.lookup(7445)}",
                        errorResponse.statusCode(),
                        value
                    )
                }
                else -> {
                    // Success and any other status emit Unit
                    downstream.emit(Unit)
                }
            }
        }
    }
}

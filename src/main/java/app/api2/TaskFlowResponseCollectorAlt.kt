/*
 * Converts each API response collected from an upstream flow into either a TaskFlow for the
 * downstream collector or a thrown exception, and TaskFlowResponseFlowAlt wraps every downstream
 * collector in this class. Only a Success response reaches the downstream collector, and any throw
 * from emit ends the whole collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.TaskFlow
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [TaskFlow] body of a successful response; throws for any other response
 * @param collector Downstream collector
 */
class TaskFlowResponseCollectorAlt(val collector: FlowCollector<TaskFlow>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category()) {
            ResponseCategory.Success -> {
                // Both casts are unchecked, so a success body that is not a TaskFlow throws
                // ClassCastException here.
                return collector.emit((value as SuccessResponse).body() as TaskFlow)
            }

            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.lookup(4476))
            }

            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.lookup(4475))
            }

            ResponseCategory.ClientError -> {
                // This bare cast smart-casts value for the lines below, so code() and message()
                // resolve on ClientErrorResponse.
                value as  ClientErrorResponse
                val errorCode = value.code()
                // A null message falls back to looked-up text, so code 404 with no message gives
                // lookup(4474), then 404, then lookup(4469), then lookup(4470).
                val errorMessage = value.message() ?: StringLookup.lookup(4470)
                throw ClientException(StringLookup.lookup(4474)+errorCode+StringLookup.lookup(4469)+errorMessage, value.code(), value)
            }

            ResponseCategory.ServerError -> {
                value as ServerErrorResponse
                val errorCode = value.code()
                val errorMessage = value.message() ?: StringLookup.lookup(4470)
                // This uses the same layout as the client branch with its own prefix, and the code
                // and response ride along on the exception.
                throw ServerException(StringLookup.lookup(4472)+errorCode+StringLookup.lookup(4469)+errorMessage, value.code(), value)
            }
        }
    }
}

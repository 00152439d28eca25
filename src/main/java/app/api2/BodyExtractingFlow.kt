/*
 * Turns a flow of ApiResponse values into a flow of TaskFlow bodies. Collecting the outer flow
 * collects the source through BodyExtractingCollector, which passes each success body downstream.
 * Any other category ends collection with a throw: client and server errors become ClientException
 * or ServerException carrying the status code and the response, while redirection and
 * informational responses are unsupported.
 */
package app.api2

import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model10.TaskFlow
import app.strings.StringLookup

/**
 * Maps ApiResponse instances to TaskFlow bodies, throwing exceptions for error responses.
 */
class BodyExtractingFlow(private val flow: Flow<ApiResponse>) : Flow<TaskFlow> {
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        // Nothing runs until collect is called, and each call collects the source again with a
        // fresh collector.
        flow.collect(BodyExtractingCollector(collector))
    }

    class BodyExtractingCollector(
        private val collector: FlowCollector<TaskFlow>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> {
                    // This cast throws ClassCastException if the value is not a SuccessResponse or
                    // its body is not a TaskFlow.
                    collector.emit((value as SuccessResponse).body as TaskFlow)
                }
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(StringLookup.decode(42768))
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringLookup.decode(42767))
                }
                ResponseCategory.ClientError -> {
                    // This cast lets statusCode and message be read below; a null message falls
                    // back to a looked-up default text.
                    value as ClientErrorResponse
                    throw ClientException(
                        "${StringLookup.decode(42766)}${value.statusCode}${StringLookup.decode(42761)}${value.message ?: StringLookup.decode(42762)}",
                        value.statusCode,
                        value
                    )
                }
                ResponseCategory.ServerError -> {
                    value as ServerErrorResponse
                    throw ServerException(
                        "${StringLookup.decode(42764)}${value.statusCode}${StringLookup.decode(42761)}${value.message ?: StringLookup.decode(42762)}",
                        value.statusCode,
                        value
                    )
                }
            }
        }
    }
}

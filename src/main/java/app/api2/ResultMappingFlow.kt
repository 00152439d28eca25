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
 * Converts ApiResponse stream to direct TaskFlow emissions.
 *
 * This flow transformer processes a stream of ApiResponse objects and:
 * - Extracts the response body for successful responses and emits it
 * - Throws appropriate exceptions for error responses (client/server errors)
 * - Throws exception for unexpected response categories
 *
 * @property flow The source flow of ApiResponse objects to be transformed
 */
class ResultMappingFlow(private val flow: Flow<ApiResponse>) : Flow<TaskFlow> {
    /**
     * Each collect wraps the downstream collector anew, so separate collections keep no shared
     * state.
     */
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ResultMappingCollector(collector))
    }

    class ResultMappingCollector(
        private val collector: FlowCollector<TaskFlow>
    ) : FlowCollector<ApiResponse> {
        /**
         * Processes each ApiResponse by categorizing it and taking appropriate action.
         */
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> {
                    // This relies on the category matching the concrete class. A mismatch throws
                    // ClassCastException before anything is emitted.
                    val success = value as SuccessResponse
                    // A null body, or a body of another type, fails this cast rather than being
                    // emitted or skipped.
                    collector.emit(success.body as TaskFlow)
                }
                ResponseCategory.Redirection -> {
                    // Redirect and informational responses are not followed. Either one aborts the
                    // collection with an exception.
                    throw UnsupportedOperationException(StringLookup.decode(30936))
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringLookup.decode(30935))
                }
                ResponseCategory.ClientError -> {
                    val errorResponse = value as ClientErrorResponse
                    // The status code goes into both the message text and the exception fields,
                    // with a fallback text when the message is null.
                    throw ClientException(
                        "${StringLookup.decode(30934)}${errorResponse.statusCode}${StringLookup.decode(30929)}${errorResponse.message ?: StringLookup.decode(30930)}",
                        errorResponse.statusCode,
                        errorResponse
                    )
                }
                ResponseCategory.ServerError -> {
                    val errorResponse = value as ServerErrorResponse
                    throw ServerException(
                        "${StringLookup.decode(30932)}${errorResponse.statusCode}${StringLookup.decode(30929)}${errorResponse.message ?: StringLookup.decode(30930)}",
                        errorResponse.statusCode,
                        errorResponse
                    )
                }
            }
        }
    }
}

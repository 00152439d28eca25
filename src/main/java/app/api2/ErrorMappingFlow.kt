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
class ErrorMappingFlow(private val flow: Flow<ApiResponse>) : Flow<TaskFlow> {
    /**
     * The collector wrapper is recreated on each collect, so repeated collections stay
     * independent.
     */
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ErrorMappingCollector(collector))
    }

    class ErrorMappingCollector(
        private val collector: FlowCollector<TaskFlow>
    ) : FlowCollector<ApiResponse> {
        /**
         * Processes each ApiResponse by categorizing it and taking appropriate action.
         */
        override suspend fun emit(value: ApiResponse) {
            // Any throw here propagates out of the source flow's collect, so later responses are
            // never processed.
            when (value.category) {
                ResponseCategory.Success -> {
                    // The category and the concrete class must agree, otherwise this cast throws
                    // ClassCastException.
                    val success = value as SuccessResponse
                    // A null or non-TaskFlow body makes this cast throw instead of emitting.
                    collector.emit(success.body as TaskFlow)
                }
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(StringLookup.decode(9058))
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringLookup.decode(9057))
                }
                ResponseCategory.ClientError -> {
                    val errorResponse = value as ClientErrorResponse
                    // The response itself is attached to the exception for callers that need more
                    // than the status code.
                    throw ClientException(
                        "${StringLookup.decode(9056)}${errorResponse.statusCode}${StringLookup.decode(9051)}${errorResponse.message ?: StringLookup.decode(9052)}",
                        errorResponse.statusCode,
                        errorResponse
                    )
                }
                ResponseCategory.ServerError -> {
                    val errorResponse = value as ServerErrorResponse
                    // This shares the separator and the null-message fallback with the client
                    // branch. Only the leading text differs.
                    throw ServerException(
                        "${StringLookup.decode(9054)}${errorResponse.statusCode}${StringLookup.decode(9051)}${errorResponse.message ?: StringLookup.decode(9052)}",
                        errorResponse.statusCode,
                        errorResponse
                    )
                }
            }
        }
    }
}

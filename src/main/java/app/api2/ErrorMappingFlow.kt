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
import app.strings.StringLookup

/**
 * Converts ApiResponse stream to direct [T] emissions (a TaskFlow, a PublicKeyPin, ...).
 *
 * This flow transformer processes a stream of ApiResponse objects and:
 * - Extracts the response body for successful responses and emits it
 * - Throws appropriate exceptions for error responses (client/server errors)
 * - Throws exception for unexpected response categories
 *
 * @property flow The source flow of ApiResponse objects to be transformed
 */
class ErrorMappingFlow<T>(private val flow: Flow<ApiResponse>) : Flow<T> {
    /**
     * The collector wrapper is recreated on each collect, so repeated collections stay
     * independent.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ErrorMappingCollector(collector))
    }

    class ErrorMappingCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<ApiResponse> {
        /**
         * Processes each ApiResponse by categorizing it and taking appropriate action.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: ApiResponse) {
            // Any throw here propagates out of the source flow's collect, so later responses are
            // never processed.
            when (value.category) {
                ResponseCategory.Success -> {
                    // The category and the concrete class must agree, otherwise this cast throws
                    // ClassCastException.
                    val success = value as SuccessResponse
                    // The body is emitted as the element type the caller named.
                    collector.emit(success.body as T)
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

    /**
     * The same mapping with the texts of the domain-model form (Raw ApiResponse → Error-mapped
     * Domain Model, such as a PublicKeyPin).
     */
    class DomainErrorMappingCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<ApiResponse> {

        /**
         * Only SUCCESS reaches downstream. Every other status throws, which stops upstream
         * collection and passes the exception to whoever called collect.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> {
                    // A SUCCESS status always comes with a SuccessResponse, or this cast throws
                    // ClassCastException instead of a mapped error.
                    val domainModel = (value as SuccessResponse).data()
                    downstream.emit(domainModel as T)
                }
                ResponseCategory.Redirection ->
                    throw UnsupportedOperationException(StringLookup.lookup(19196))
                ResponseCategory.Informational ->
                    throw UnsupportedOperationException(StringLookup.lookup(19195))
                ResponseCategory.ClientError -> {
                    val errorResponse = value as ClientErrorResponse
                    // The message is prefix, status code, separator, then the response message, or
                    // fallback text when message() is null. The code and the raw response stay on
                    // the exception.
                    throw ClientException(
                        "${StringLookup.lookup(19194)}${errorResponse.statusCode()}${StringLookup.lookup(19189)}${errorResponse.message() ?: StringLookup.lookup(19190)}",
                        errorResponse.statusCode(),
                        value
                    )
                }
                ResponseCategory.ServerError -> {
                    val errorResponse = value as ServerErrorResponse
                    throw ServerException(
                        "${StringLookup.lookup(19192)}${errorResponse.statusCode()}${StringLookup.lookup(19189)}${errorResponse.message() ?: StringLookup.lookup(19190)}",
                        errorResponse.statusCode(),
                        value
                    )
                }
            }
        }
    }
}

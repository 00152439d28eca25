package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.PublicKeyPin
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow: Raw ApiResponse → Error-mapped Domain Model (PublicKeyPin)
 */
internal class ErrorMappingFlow(
    private val upstream: Flow<ApiResponse>
) : Flow<PublicKeyPin> {

    /**
     * Each collect wraps the given collector and collects upstream again, so every collector gets
     * its own error mapping.
     */
    override suspend fun collect(collector: FlowCollector<PublicKeyPin>) {
        upstream.collect(ErrorMappingCollector(collector))
    }

    private class ErrorMappingCollector(
        private val downstream: FlowCollector<PublicKeyPin>
    ) : FlowCollector<ApiResponse> {

        /**
         * Only SUCCESS reaches downstream. Every other status throws, which stops upstream
         * collection and passes the exception to whoever called collect.
         */
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> {
                    // Both casts assume a SUCCESS status always comes with a SuccessResponse whose
                    // data is a PublicKeyPin. Otherwise a ClassCastException is thrown instead of
                    // a mapped error.
                    val domainModel = (value as SuccessResponse).data()
                    downstream.emit(domainModel as PublicKeyPin)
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

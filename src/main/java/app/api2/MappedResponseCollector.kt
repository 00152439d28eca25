/*
 * Turns a stream of raw API responses into ProfileRedirect values. Each response is routed by its
 * category: a success body is cast and passed to the wrapped collector, and any other category
 * ends collection with an exception.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ProfileRedirect
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

internal class MappedResponseCollector(private val collector: FlowCollector<ProfileRedirect>) :
    FlowCollector<ApiResponse> {
    /**
     * Nothing is emitted for a non-success response; the exception propagates out of the upstream
     * collect, so one such response stops the whole flow.
     */
    override suspend fun emit(value: ApiResponse): Unit =
        when (value.category()) {
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).body() as ProfileRedirect)
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(14845))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(14844))
            ResponseCategory.ClientError ->
                with(value as ClientErrorResponse) {
                    // Builds the error text from looked-up strings, the status code and the server
                    // message, using a looked-up default when message() is null.
                    throw ClientException(StringLookup.get(14843) + statusCode() + StringLookup.get(14838) + (message() ?: StringLookup.get(14839)), statusCode(), value)
                }
            ResponseCategory.ServerError ->
                with(value as ServerErrorResponse) {
                    throw ServerException(StringLookup.get(14841) + statusCode() + StringLookup.get(14838) + (message() ?: StringLookup.get(14839)), statusCode(), value)
                }
        }
}

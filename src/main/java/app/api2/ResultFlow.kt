/*
 * Turns a flow of ApiResponse values into a flow of UserPreference bodies. Collecting it routes
 * every upstream response through a private collector keyed on the response category. Successes
 * have their body cast and emitted downstream. Redirection, informational, client-error and
 * server-error responses throw, which stops the upstream and surfaces at the caller of collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.UserPreference
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the body of successful responses; every other response category is turned into an exception.
internal class ResultFlow<T>(
    private val upstream: Flow<ApiResponse>
) : Flow<UserPreference> {
    override suspend fun collect(collector: FlowCollector<UserPreference>) {
        // The wrapper is created per collect call, so this flow keeps no state between
        // collections.
        upstream.collect(ResultFlowCollector<T>(collector))
    }

    private class ResultFlowCollector<T>(
        private val downstream: FlowCollector<UserPreference>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category()) {
                ResponseCategory.Success -> {
                    // The body must be a non-null UserPreference; a null or differently typed body
                    // makes the cast throw before anything is emitted.
                    val body = (value as SuccessResponse).body() as UserPreference
                    downstream.emit(body)
                }
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(13431))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(13430))
                ResponseCategory.ClientError -> {
                    // This cast assumes the ClientError category is only reported by a
                    // ClientErrorResponse; otherwise ClassCastException is thrown.
                    val clientError = value as ClientErrorResponse
                    throw ClientException("${StringLookup.lookup(13429)}${clientError.statusCode()}${StringLookup.lookup(13424)}${clientError.message() ?: StringLookup.lookup(13425)}", clientError.statusCode(), value)
                }
                ResponseCategory.ServerError -> {
                    val serverError = value as ServerErrorResponse
                    // For a 503 with a null message, the text reads prefix, 503, separator, then
                    // the fallback text; the response is attached for callers.
                    throw ServerException("${StringLookup.lookup(13427)}${serverError.statusCode()}${StringLookup.lookup(13424)}${serverError.message() ?: StringLookup.lookup(13425)}", serverError.statusCode(), value)
                }
            }
        }
    }
}

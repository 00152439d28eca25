/*
 * Turns a flow of ApiResponse values into a flow of SessionToken bodies. Collecting it collects
 * the upstream through a private collector that checks each response's category. On success the
 * body is cast and passed downstream. Any other category throws, so collection ends at the first
 * failed response.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.SessionToken
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the body of successful responses; every other response category is turned into an exception.
internal class MappedFlow<T>(
    private val upstream: Flow<ApiResponse>
) : Flow<SessionToken> {
    override suspend fun collect(collector: FlowCollector<SessionToken>) {
        // A fresh collector wraps each downstream, so separate collections share no state.
        upstream.collect(MappedFlowCollector<T>(collector))
    }

    private class MappedFlowCollector<T>(
        private val downstream: FlowCollector<SessionToken>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category()) {
                ResponseCategory.Success -> {
                    // The body must be a non-null SessionToken; a null or differently typed body
                    // makes the cast throw rather than emit.
                    val body = (value as SuccessResponse).body() as SessionToken
                    downstream.emit(body)
                }
                // Redirects and informational responses are neither followed nor skipped; either
                // one aborts the flow.
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(47310))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(47309))
                ResponseCategory.ClientError -> {
                    val clientError = value as ClientErrorResponse
                    // For a 404 with a null message, the text reads prefix, 404, separator, then
                    // the fallback text; the status code and response travel with the exception.
                    throw ClientException("${StringLookup.lookup(47308)}${clientError.statusCode()}${StringLookup.lookup(47303)}${clientError.message() ?: StringLookup.lookup(47304)}", clientError.statusCode(), value)
                }
                ResponseCategory.ServerError -> {
                    val serverError = value as ServerErrorResponse
                    throw ServerException("${StringLookup.lookup(47306)}${serverError.statusCode()}${StringLookup.lookup(47303)}${serverError.message() ?: StringLookup.lookup(47304)}", serverError.statusCode(), value)
                }
            }
        }
    }
}

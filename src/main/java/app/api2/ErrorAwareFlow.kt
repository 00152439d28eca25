/*
 * Turns a flow of ApiResponse values into a flow of Unit that only signals success. Collecting it
 * collects the upstream through a private collector, which checks each response's category. A
 * success emits Unit and drops any body. Every other category throws, so the first failed response
 * ends collection with that exception.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits Unit for successful responses; every other response category is turned into an exception.
internal class ErrorAwareFlow<T>(
    private val upstream: Flow<ApiResponse>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call wraps the given collector anew, so separate collections share no
        // state.
        upstream.collect(ErrorAwareFlowCollector<T>(collector))
    }

    private class ErrorAwareFlowCollector<T>(
        private val downstream: FlowCollector<Unit>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category()) {
                ResponseCategory.Success -> {
                    // Only the fact of success reaches downstream; the response body is never
                    // read.
                    downstream.emit(Unit)
                }
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(32552))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(32551))
                ResponseCategory.ClientError -> {
                    // The cast relies on the category agreeing with the response's runtime type;
                    // if they disagree, ClassCastException is thrown instead.
                    val clientError = value as ClientErrorResponse
                    // The message joins a looked-up prefix, the status code, a separator and the
                    // response's message, with fixed fallback text when message() is null.
                    throw ClientException("${StringLookup.lookup(32550)}${clientError.statusCode()}${StringLookup.lookup(32545)}${clientError.message() ?: StringLookup.lookup(32546)}", clientError.statusCode(), value)
                }
                ResponseCategory.ServerError -> {
                    val serverError = value as ServerErrorResponse
                    throw ServerException("${StringLookup.lookup(32548)}${serverError.statusCode()}${StringLookup.lookup(32545)}${serverError.message() ?: StringLookup.lookup(32546)}", serverError.statusCode(), value)
                }
            }
        }
    }
}

/*
 * Filters a flow of API responses down to their RedirectConfig data and raises errors for every
 * other kind of response. The outer class only redirects collection of the source into the nested
 * collector; that collector runs once per source item, so the first non-success response halts the
 * flow with an exception and later items are never read.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.RedirectConfig
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Unwraps successful responses and turns error responses into exceptions.
class ApiResultFlowC(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Collection is cold: the source is collected afresh, through a new collector, on every
        // call.
        source.collect(ApiResultCollectorC(collector))
    }

    class ApiResultCollectorC(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val response = value as ApiResponse
            when (response.category()) {
                // The downstream collector gets just the data, not the response; a payload that is
                // not a RedirectConfig fails the cast here.
                ResponseCategory.Success ->
                    collector.emit((response as SuccessResponse).data() as RedirectConfig)

                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(39036))
                // These two categories throw UnsupportedOperationException, not a client or server
                // exception, so callers catching those two types will not catch them.
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(39035))
                ResponseCategory.ClientError -> {
                    val clientError = response as ClientErrorResponse
                    // The message is prefix, status code, separator, then the response message or
                    // fallback text when it is null; for status 400 with a null message it reads
                    // prefix, 400, separator, fallback.
                    throw ClientException(
                        "${StringLookup.get(39034)}${clientError.statusCode()}${StringLookup.get(39029)}${clientError.message() ?: StringLookup.get(39030)}",
                        clientError.statusCode(),
                        response
                    )
                }

                ResponseCategory.ServerError -> {
                    val serverError = response as ServerErrorResponse
                    throw ServerException(
                        "${StringLookup.get(39032)}${serverError.statusCode()}${StringLookup.get(39029)}${serverError.message() ?: StringLookup.get(39030)}",
                        serverError.statusCode(),
                        response
                    )
                }
            }
        }
    }
}

/*
 * Adapts a source flow of ApiResponse items into a flow of RedirectConfig values. Nothing happens
 * until collect is called; then every source item goes through the nested collector, which
 * forwards successful data and turns every other category into a thrown exception that stops the
 * source and reaches the caller of collect.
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
class ApiResultFlowB(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call starts its own pass over the source, wrapping the caller's collector
        // anew.
        source.collect(ApiResultCollectorB(collector))
    }

    class ApiResultCollectorB(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or non-ApiResponse item makes this cast throw before any category check.
            val response = value as ApiResponse
            when (response.category()) {
                ResponseCategory.Success ->
                    collector.emit((response as SuccessResponse).data() as RedirectConfig)

                // Redirection and informational responses are never forwarded; each throws with
                // its own looked-up text.
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(22056))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(22055))
                ResponseCategory.ClientError -> {
                    val clientError = response as ClientErrorResponse
                    throw ClientException(
                        "${StringLookup.get(22054)}${clientError.statusCode()}${StringLookup.get(22049)}${clientError.message() ?: StringLookup.get(22050)}",
                        clientError.statusCode(),
                        response
                    )
                }

                // Built like the client error message, reusing the same separator and fallback
                // lookups but a different prefix; the status code and whole response also go into
                // the exception for callers to inspect.
                ResponseCategory.ServerError -> {
                    val serverError = response as ServerErrorResponse
                    throw ServerException(
                        "${StringLookup.get(22052)}${serverError.statusCode()}${StringLookup.get(22049)}${serverError.message() ?: StringLookup.get(22050)}",
                        serverError.statusCode(),
                        response
                    )
                }
            }
        }
    }
}

/*
 * Wraps a flow of API responses so that collectors see only the RedirectConfig payloads of
 * successful ones. Collecting it collects the source through an inner collector, which checks each
 * response's category and either passes its data on or throws, which ends the whole collection.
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
class ApiResultFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ApiResultCollector(collector))
    }

    class ApiResultCollector(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Every upstream item must be an ApiResponse; any other value, null included, fails
            // this cast and aborts collection.
            val response = value as ApiResponse
            when (response.category()) {
                // Only this branch emits downstream; the payload is cast to RedirectConfig, so a
                // success carrying any other type throws.
                ResponseCategory.Success ->
                    collector.emit((response as SuccessResponse).data() as RedirectConfig)

                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(17143))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(17142))
                ResponseCategory.ClientError -> {
                    val clientError = response as ClientErrorResponse
                    // The message joins a looked-up prefix, the status code, a looked-up separator
                    // and the response message, or a looked-up fallback when that is null; a 404
                    // without a message yields prefix, 404, separator, fallback.
                    throw ClientException(
                        "${StringLookup.get(17141)}${clientError.statusCode()}${StringLookup.get(17136)}${clientError.message() ?: StringLookup.get(17137)}",
                        clientError.statusCode(),
                        response
                    )
                }

                ResponseCategory.ServerError -> {
                    val serverError = response as ServerErrorResponse
                    throw ServerException(
                        "${StringLookup.get(17139)}${serverError.statusCode()}${StringLookup.get(17136)}${serverError.message() ?: StringLookup.get(17137)}",
                        serverError.statusCode(),
                        response
                    )
                }
            }
        }
    }
}

/*
 * Turns a stream of API responses into a stream of task flows. DetailUnwrapFlow wraps its upstream
 * flow. Each collection sends every response through DetailUnwrapCollector, which passes success
 * bodies on in upstream order and ends the collection by throwing for any other category.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.TaskFlow
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [TaskFlow] body of each successful [ApiResponse] and throws for any other response type.
 */
internal class DetailUnwrapFlow(
    private val flow: Flow<ApiResponse>,
) : Flow<TaskFlow> {

    /**
     * Each call collects the upstream again through a new wrapper, so no state carries over from
     * one collection to the next.
     */
    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(DetailUnwrapCollector(collector))
    }

    private class DetailUnwrapCollector(
        private val collector: FlowCollector<TaskFlow>,
    ) : FlowCollector<ApiResponse> {

        /**
         * An exception thrown here escapes the upstream collect. For Success, ClientError 404,
         * Success the downstream gets one payload, then a ClientException with 404, and the third
         * response is never read.
         */
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> {
                    // Assumes the category matches the concrete type and the body is a TaskFlow;
                    // if either is false this throws ClassCastException instead.
                    val payload = (value as SuccessResponse).data as TaskFlow
                    collector.emit(payload)
                }
                // Redirects and informational replies raise UnsupportedOperationException, so
                // handlers catching ClientException never see them.
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(StringLookup.get(19207))
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringLookup.get(19206))
                }
                ResponseCategory.ClientError -> {
                    val err = value as ClientErrorResponse
                    // The message is looked-up text, the status code, a separator, then the
                    // response message, or looked-up fallback text when that message is null.
                    throw ClientException(
                        StringLookup.get(19205) + err.statusCode +
                                StringLookup.get(19200) + (err.message ?: StringLookup.get(19201)),
                        err.statusCode,
                        err,
                    )
                }
                ResponseCategory.ServerError -> {
                    val err = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(19203) + err.statusCode +
                                StringLookup.get(19200) + (err.message ?: StringLookup.get(19201)),
                        err.statusCode,
                        err,
                    )
                }
            }
        }
    }
}

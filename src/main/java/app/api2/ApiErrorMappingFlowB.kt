/*
 * Turns a flow of raw API responses into a flow of SellOrderRequest bodies and throws for every
 * other response category. Collecting this flow runs the source through a new private collector.
 * That collector forwards each successful body downstream after casting it. Redirection and
 * informational responses raise UnsupportedOperationException, while client and server errors
 * raise ClientException or ServerException. Any exception ends the source collection and reaches
 * the caller of collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.SellOrderRequest
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiErrorMappingFlowB(
    private val source: Flow<ApiResponse>
) : Flow<Any> {
    /**
     * A new wrapping collector is made for each collect call, so separate collections share
     * nothing.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ApiResultCollectorB(collector))
    }

    /** Emits the body of successful responses and throws for every other response category. */
    private class ApiResultCollectorB(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                // The cast throws ClassCastException if the success body is some other type, and
                // in that case nothing is emitted downstream.
                ResponseCategory.Success -> collector.emit((value as SuccessResponse).body as SellOrderRequest)
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(15108))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(15107))
                // The message is built as lookup text, status code, a second lookup text, then the
                // response message, or a fallback lookup text when the message is null. The status
                // code and the response are attached to the exception.
                ResponseCategory.ClientError -> {
                    val error = value as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(15106) + error.statusCode +
                            StringLookup.get(15101) +
                            (error.message ?: StringLookup.get(15102)),
                        error.statusCode,
                        value
                    )
                }

                // The message uses the same parts as the client-error case except for its first
                // lookup text.
                ResponseCategory.ServerError -> {
                    val error = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(15104) + error.statusCode +
                            StringLookup.get(15101) +
                            (error.message ?: StringLookup.get(15102)),
                        error.statusCode,
                        value
                    )
                }
            }
        }
    }
}

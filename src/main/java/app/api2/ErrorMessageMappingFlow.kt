/*
 * Unwraps a flow of API responses so that only ErrorMessage bodies of successful responses reach
 * the downstream collector. Every collect call wraps the downstream collector in a new private
 * collector and collects the source through it. Each response is handled by its category. A
 * success is cast and emitted, and the other categories each throw. The exception stops the source
 * collection and propagates to the caller, so no later responses are processed.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ErrorMessage
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageMappingFlow(
    private val source: Flow<ApiResponse>
) : Flow<Any> {
    /**
     * The source is collected anew on each call, and no state is shared between calls.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ErrorMessageResultCollector(collector))
    }

    /** Emits the body of successful responses and throws for every other response category. */
    private class ErrorMessageResultCollector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                // A body of any other type throws ClassCastException before the emit happens.
                ResponseCategory.Success -> collector.emit((value as SuccessResponse).body as ErrorMessage)
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(49417))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(49416))
                // The exception text joins a lookup text, the status code, a second lookup text
                // and the response message. When the message is null, a fallback lookup text is
                // used instead. The status code and the whole response go with the exception.
                ResponseCategory.ClientError -> {
                    val error = value as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(49415) + error.statusCode +
                            StringLookup.get(49410) +
                            (error.message ?: StringLookup.get(49411)),
                        error.statusCode,
                        value
                    )
                }

                // The layout matches the client-error branch, but the leading lookup text differs
                // and the exception type is ServerException.
                ResponseCategory.ServerError -> {
                    val error = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(49413) + error.statusCode +
                            StringLookup.get(49410) +
                            (error.message ?: StringLookup.get(49411)),
                        error.statusCode,
                        value
                    )
                }
            }
        }
    }
}

/*
 * Adapts a stream of API responses into a stream of investment reports. Each successful body goes
 * to the wrapped collector, and any other category throws from emit. The exception propagates out
 * of the upstream collection, so the first non-success response ends it.
 */
package api

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.InvestmentReportsWrapper
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

// Passes on the body of a successful response and throws for every other response.
class InvestmentReportsCollector(val collector: FlowCollector<InvestmentReportsWrapper>) :
        FlowCollector<ApiResponse> {
    /**
     * No state is kept between calls, so one instance can pass on several successful responses in
     * turn.
     */
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            ResponseCategory.Success -> {
                // A Success response that is not a SuccessResponse, or whose body has another
                // type, fails here with ClassCastException.
                val payload = (value as SuccessResponse).body as InvestmentReportsWrapper
                return collector.emit(value = payload)
            }
            // Redirection and informational responses are neither followed nor retried; both throw
            // UnsupportedOperationException with looked-up text.
            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.decrypt(53100))
            }
            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.decrypt(53099))
            }
            ResponseCategory.ClientError -> {
                val actualValue = value as ClientErrorResponse
                // The message joins looked-up text, the status code, a separator and the response
                // message. When the message is null, other looked-up text stands in for it.
                throw ClientException(
                    message = "${StringLookup.decrypt(53098)}${actualValue.statusCode}${StringLookup.decrypt(53093)}${actualValue.message ?: StringLookup.decrypt(53094)}",
                    statusCode = actualValue.statusCode,
                    response = value
                )
            }
            ResponseCategory.ServerError -> {
                val actualValue = value as ServerErrorResponse
                throw ServerException(
                    message = "${StringLookup.decrypt(53096)}${actualValue.statusCode}${StringLookup.decrypt(53093)}${actualValue.message ?: StringLookup.decrypt(53094)}",
                    statusCode = actualValue.statusCode,
                    response = value
                )
            }
        }
    }
}

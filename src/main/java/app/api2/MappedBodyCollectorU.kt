/*
 * Unwraps ApiResponse values for a flow collection. A success response passes its body, cast to
 * PaymentConsentRequest, to the wrapped collector. Informational, redirection, client-error and
 * server-error responses throw instead, and the exception ends the collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.PaymentConsentRequest
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

class MappedBodyCollectorU(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that isn't an ApiResponse fails this cast with ClassCastException.
        val response = value as ApiResponse
        when (response.category) {
            ResponseCategory.Success -> collector.emit((response as SuccessResponse).body as PaymentConsentRequest)
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(30007))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(30006))
            // The message is a looked-up prefix, the status code, a looked-up separator, then the
            // response message, or a looked-up fallback when that is null. The code and the
            // response also travel on the exception.
            ResponseCategory.ClientError -> throw ClientException("${ StringLookup.lookup(30005) }${(response as ClientErrorResponse).statusCode}${ StringLookup.lookup(30000) }${response.message ?: StringLookup.lookup(30001)}", (response as ClientErrorResponse).statusCode, response)
            ResponseCategory.ServerError -> throw ServerException("${ StringLookup.lookup(30003) }${(response as ServerErrorResponse).statusCode}${ StringLookup.lookup(30000) }${response.message ?: StringLookup.lookup(30001)}", (response as ServerErrorResponse).statusCode, response)
        }
    }
}

/*
 * Handles responses the same way as ReturnUrlResponseCollector but draws its message text from a
 * different set of string keys, and it serves ReturnUrlResponseFlowAlt. Success bodies go
 * downstream as ReturnUrl, and every other category throws.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ReturnUrl
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

internal class ReturnUrlResponseCollectorAlt(private val collector: FlowCollector<ReturnUrl>) :
    FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse): Unit =
        when (value.category()) {
            // A Success category is trusted to mean a SuccessResponse with a ReturnUrl body; a
            // mismatch surfaces as ClassCastException.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).body() as ReturnUrl)
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(27206))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(27205))
            ResponseCategory.ClientError ->
                with(value as ClientErrorResponse) {
                    // The client and server branches share the separator and fallback keys and
                    // differ only in the leading prefix key.
                    throw ClientException(StringLookup.get(27204) + statusCode() + StringLookup.get(27199) + (message() ?: StringLookup.get(27200)), statusCode(), value)
                }
            ResponseCategory.ServerError ->
                with(value as ServerErrorResponse) {
                    throw ServerException(StringLookup.get(27202) + statusCode() + StringLookup.get(27199) + (message() ?: StringLookup.get(27200)), statusCode(), value)
                }
        }
}

/*
 * Turns a flow of ApiResponse objects into a flow of CipherRequest payloads. Collecting
 * CipherRequestResponseFlow collects the wrapped flow through a private collector. That collector
 * forwards the data of each success response downstream and throws for every other category, so
 * collection stops at the first non-success response.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.CipherRequest
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CipherRequestResponseFlow internal constructor(internal val flow: Flow<ApiResponse>) : Flow<CipherRequest> {
    override suspend fun collect(collector: FlowCollector<CipherRequest>) {
        flow.collect(CipherRequestResponseFlowCollector(collector = collector))
    }
}

private class CipherRequestResponseFlowCollector(private val collector: FlowCollector<CipherRequest>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as CipherRequest)
            // Redirection and informational responses are not treated as results; they abort
            // collection with UnsupportedOperationException.
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(36075))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(36074))
            ResponseCategory.ClientError -> {
                value.run {
                    val code = (value as ClientErrorResponse).code
                    // A null server message is replaced by a fallback text, and the server-error
                    // branch uses the same fallback.
                    val message = value.message ?: StringLookup.lookup(36069)
                    // ClientException carries the formatted text, the numeric status code and the
                    // response itself for callers that catch it.
                    throw ClientException(StringLookup.lookup(36073) + code + StringLookup.lookup(36068) + message, value.code, value)
                }
            }
            ResponseCategory.ServerError -> {
                value.run {
                    val code = (value as ServerErrorResponse).code
                    val message = value.message ?: StringLookup.lookup(36069)
                    throw ServerException(StringLookup.lookup(36071) + code + StringLookup.lookup(36068) + message, value.code, value)
                }
            }
        }
    }
}

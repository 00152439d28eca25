/*
 * Maps each ApiResponse in the wrapped flow either to a Nonce or to an exception.
 * NonceResponseFlow does no work until it is collected. It then collects its upstream flow through
 * NonceResponseFlowCollector, which checks the response category, emits the success payload cast
 * to Nonce and throws otherwise. The first non-success response therefore stops the whole
 * collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.Nonce
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonceResponseFlow internal constructor(internal val flow: Flow<ApiResponse>) : Flow<Nonce> {
    override suspend fun collect(collector: FlowCollector<Nonce>) {
        flow.collect(NonceResponseFlowCollector(collector = collector))
    }
}

private class NonceResponseFlowCollector(private val collector: FlowCollector<Nonce>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            // A success whose data is not a Nonce throws ClassCastException here instead of
            // emitting.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as Nonce)
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(15535))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(15534))
            ResponseCategory.ClientError -> {
                value.run {
                    val code = (value as ClientErrorResponse).code
                    val message = value.message ?: StringLookup.lookup(15529)
                    // Client and server errors build text of the same shape (prefix, code,
                    // separator, then the message or its fallback) and differ only in the prefix
                    // and the exception type.
                    throw ClientException(StringLookup.lookup(15533) + code + StringLookup.lookup(15528) + message, value.code, value)
                }
            }
            ResponseCategory.ServerError -> {
                value.run {
                    val code = (value as ServerErrorResponse).code
                    val message = value.message ?: StringLookup.lookup(15529)
                    throw ServerException(StringLookup.lookup(15531) + code + StringLookup.lookup(15528) + message, value.code, value)
                }
            }
        }
    }
}

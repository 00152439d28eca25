/*
 * Adapts a flow of raw API responses into a flow of AccessInfo values by unwrapping each
 * successful response and turning every other category into a thrown exception.
 * AccessInfoResponseFlow keeps the upstream flow and, on each collect, wraps the downstream
 * collector in a private collector that maps each response. Nothing runs until a caller collects,
 * and the first non-success response ends the collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.AccessInfo
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccessInfoResponseFlow internal constructor(internal val flow: Flow<ApiResponse>) : Flow<AccessInfo> {
    override suspend fun collect(collector: FlowCollector<AccessInfo>) {
        flow.collect(AccessInfoResponseFlowCollector(collector = collector))
    }
}

private class AccessInfoResponseFlowCollector(private val collector: FlowCollector<AccessInfo>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            // The cast assumes the success payload was decoded as AccessInfo; a payload of any
            // other type fails here with ClassCastException instead of being emitted.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as AccessInfo)
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(7917))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(7916))
            ResponseCategory.ClientError -> {
                value.run {
                    val code = (value as ClientErrorResponse).code
                    val message = value.message ?: StringLookup.lookup(7911)
                    // The text joins a prefix, the status code, a separator and the server
                    // message, or a fallback when that message is null; the code and the whole
                    // response are also passed on so callers can inspect them.
                    throw ClientException(StringLookup.lookup(7915) + code + StringLookup.lookup(7910) + message, value.code, value)
                }
            }
            ResponseCategory.ServerError -> {
                value.run {
                    val code = (value as ServerErrorResponse).code
                    val message = value.message ?: StringLookup.lookup(7911)
                    throw ServerException(StringLookup.lookup(7913) + code + StringLookup.lookup(7910) + message, value.code, value)
                }
            }
        }
    }
}

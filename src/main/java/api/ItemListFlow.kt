/*
 * Presents a flow of API responses as a flow of item lists. Collecting it collects the upstream
 * flow through a new ItemListCollector. That collector casts each successful body to ItemList and
 * hands it to the caller's collector. Any other category throws, which stops the upstream
 * collection. Nothing is shared between separate collections.
 */
package api

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ItemList
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemListFlow(val flow: Flow<ApiResponse>) : Flow<ItemList> {
    /**
     * Upstream work starts only when this is called, and each call wraps the given collector in
     * its own adapter.
     */
    override suspend fun collect(collector: FlowCollector<ItemList>) {
        flow.collect(collector = ItemListCollector(collector = collector))
    }

    // Passes on the body of a successful response and throws for every other response.
    class ItemListCollector(val collector: FlowCollector<ItemList>) :
            FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> {
                    // Both casts are checked only at run time: a mismatched response class or body
                    // type throws ClassCastException instead of emitting.
                    val payload = (value as SuccessResponse).body as ItemList
                    return collector.emit(value = payload)
                }
                ResponseCategory.Redirection -> {
                    // Redirects are not followed; this and the informational case throw
                    // UnsupportedOperationException.
                    throw UnsupportedOperationException(StringLookup.decrypt(39158))
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringLookup.decrypt(39157))
                }
                ResponseCategory.ClientError -> {
                    val actualValue = value as ClientErrorResponse
                    // The message is looked-up text, then the status code, then a separator, then
                    // the response message. Looked-up fallback text replaces the message when it
                    // is null. The exception also keeps the status code and the whole response.
                    throw ClientException(
                        message =
                            "${StringLookup.decrypt(39156)}${actualValue.statusCode}${StringLookup.decrypt(39151)}${actualValue.message ?: StringLookup.decrypt(39152)}",
                        statusCode = actualValue.statusCode,
                        response = value
                    )
                }
                ResponseCategory.ServerError -> {
                    val actualValue = value as ServerErrorResponse
                    throw ServerException(
                        message =
                            "${StringLookup.decrypt(39154)}${actualValue.statusCode}${StringLookup.decrypt(39151)}${actualValue.message ?: StringLookup.decrypt(39152)}",
                        statusCode = actualValue.statusCode,
                        response = value
                    )
                }
            }
        }
    }
}

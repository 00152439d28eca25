/*
 * Turns each ApiResponse from the wrapped source into either a PaymentRequest8 sent downstream or
 * a thrown exception. collect only hands the source a private adapter that holds the downstream
 * collector, so the source is read afresh on every collect call. Any exception raised in the
 * adapter escapes source.collect and stops the collection, so later responses are never read.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.PaymentRequest8
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of [ApiResponse] values to their [PaymentRequest8] payloads.
 *
 * A [SuccessResponse] emits its body to the downstream collector. The two
 * unsupported response types throw [UnsupportedOperationException]; client
 * and server errors throw [ClientException] and [ServerException].
 */
internal class ItemFlow(private val source: Flow<ApiResponse>) : Flow<PaymentRequest8> {
    override suspend fun collect(collector: FlowCollector<PaymentRequest8>) {
        // A new adapter is built for each collect call, so separate collections never share a
        // collector.
        source.collect(ItemCollector(collector))
    }

    private class ItemCollector(private val collector: FlowCollector<PaymentRequest8>) : FlowCollector<ApiResponse> {
        override suspend fun emit(response: ApiResponse) {
            // The branch is picked by category; the casts below rely on that category matching the
            // response's concrete class.
            when (response.category) {
                ResponseCategory.Success -> {
                    val success = response as SuccessResponse
                    // A null body, or a body of any other type, makes this cast throw instead of
                    // emitting.
                    collector.emit(success.body as PaymentRequest8)
                }
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(50766))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(50765))
                ResponseCategory.ClientError -> {
                    val err = response as ClientErrorResponse
                    // For status 404 with a null message, the text is lookup(50764), then 404,
                    // then lookup(50759), then the fallback lookup(50760); the code and the full
                    // response also go to the exception.
                    throw ClientException(StringLookup.lookup(50764) + err.statusCode + StringLookup.lookup(50759) + (err.message ?: StringLookup.lookup(50760)), err.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val err = response as ServerErrorResponse
                    // Shares the separator and fallback lookups with the client branch, so
                    // changing them changes both messages.
                    throw ServerException(StringLookup.lookup(50762) + err.statusCode + StringLookup.lookup(50759) + (err.message ?: StringLookup.lookup(50760)), err.statusCode, response)
                }
            }
        }
    }
}

/*
 * Adapts the wrapped ApiResponse flow so a collector receives PaymentRequest7 values, or the first
 * failure as an exception. collect only passes the source a private adapter wrapping the
 * downstream collector, so each collect call starts a fresh pass over the source. Because emit
 * throws for every category but Success, the first such response ends the whole collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.PaymentRequest7
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of [ApiResponse] values to their [PaymentRequest7] payloads.
 *
 * A [SuccessResponse] emits its body to the downstream collector. The two
 * unsupported response types throw [UnsupportedOperationException]; client
 * and server errors throw [ClientException] and [ServerException].
 */
internal class PayloadFlow(private val source: Flow<ApiResponse>) : Flow<PaymentRequest7> {
    override suspend fun collect(collector: FlowCollector<PaymentRequest7>) {
        // The adapter is created per call and holds the only reference to this call's downstream
        // collector.
        source.collect(PayloadCollector(collector))
    }

    private class PayloadCollector(private val collector: FlowCollector<PaymentRequest7>) : FlowCollector<ApiResponse> {
        override suspend fun emit(response: ApiResponse) {
            // Dispatch uses the category field, not the runtime type, so the cast in each branch
            // fails if the two disagree.
            when (response.category) {
                ResponseCategory.Success -> {
                    val success = response as SuccessResponse
                    // The body must be a non-null PaymentRequest7; otherwise the cast throws
                    // before anything reaches the collector.
                    collector.emit(success.body as PaymentRequest7)
                }
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(35476))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(35475))
                ResponseCategory.ClientError -> {
                    val err = response as ClientErrorResponse
                    // With status 500 sent as a client error and no message, the text is
                    // lookup(35474), 500, lookup(35469) and the fallback lookup(35470); the
                    // exception also carries the code and the response.
                    throw ClientException(StringLookup.lookup(35474) + err.statusCode + StringLookup.lookup(35469) + (err.message ?: StringLookup.lookup(35470)), err.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val err = response as ServerErrorResponse
                    // Same separator and fallback lookups as the client branch; only the opening
                    // lookup differs.
                    throw ServerException(StringLookup.lookup(35472) + err.statusCode + StringLookup.lookup(35469) + (err.message ?: StringLookup.lookup(35470)), err.statusCode, response)
                }
            }
        }
    }
}

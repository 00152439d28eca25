/*
 * Converts the wrapped ApiResponse flow into a flow of ReturnUrl values, throwing for any response
 * that is not a success. collect only gives the source a private adapter holding the downstream
 * collector, so no response is read until collect runs, and each run reads the source again. A
 * throw from the adapter leaves source.collect and ends collection at that response.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of [ApiResponse] values to their [ReturnUrl] payloads.
 *
 * A [SuccessResponse] emits its body to the downstream collector. The two
 * unsupported response types throw [UnsupportedOperationException]; client
 * and server errors throw [ClientException] and [ServerException].
 */
internal class RecordFlow(private val source: Flow<ApiResponse>) : Flow<ReturnUrl> {
    override suspend fun collect(collector: FlowCollector<ReturnUrl>) {
        // One adapter per collect call, so concurrent collections keep their downstream collectors
        // apart.
        source.collect(RecordCollector(collector))
    }

    private class RecordCollector(private val collector: FlowCollector<ReturnUrl>) : FlowCollector<ApiResponse> {
        override suspend fun emit(response: ApiResponse) {
            // The category selects the branch, and each branch then casts, so the category must
            // match the concrete response class.
            when (response.category) {
                ResponseCategory.Success -> {
                    val success = response as SuccessResponse
                    // A null body, or one that is not a ReturnUrl, makes this cast throw rather
                    // than emit.
                    collector.emit(success.body as ReturnUrl)
                }
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(20914))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(20913))
                ResponseCategory.ClientError -> {
                    val err = response as ClientErrorResponse
                    // Status 403 with message "denied" gives lookup(20912), 403, lookup(20907),
                    // "denied"; the fallback lookup(20908) is used only when message is null.
                    throw ClientException(StringLookup.lookup(20912) + err.statusCode + StringLookup.lookup(20907) + (err.message ?: StringLookup.lookup(20908)), err.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val err = response as ServerErrorResponse
                    // Built like the client message, with the same separator and fallback lookups
                    // but a different opening lookup.
                    throw ServerException(StringLookup.lookup(20910) + err.statusCode + StringLookup.lookup(20907) + (err.message ?: StringLookup.lookup(20908)), err.statusCode, response)
                }
            }
        }
    }
}

/*
 * Converts the wrapped ApiResponse flow into EligibleAccounts values, ending the collection with
 * an exception at the first response that is not a success. collect just subscribes the source
 * with a private adapter around the downstream collector, so every collect call reads the source
 * from the start. The adapter keeps no state besides that collector.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.EligibleAccounts
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of [ApiResponse] values to their [EligibleAccounts] payloads.
 *
 * A [SuccessResponse] emits its body to the downstream collector. The two
 * unsupported response types throw [UnsupportedOperationException]; client
 * and server errors throw [ClientException] and [ServerException].
 */
internal class ResponseFlow(private val source: Flow<ApiResponse>) : Flow<EligibleAccounts> {
    override suspend fun collect(collector: FlowCollector<EligibleAccounts>) {
        // The adapter is built per call and is never reused between collections.
        source.collect(ResponseCollector(collector))
    }

    private class ResponseCollector(private val collector: FlowCollector<EligibleAccounts>) : FlowCollector<ApiResponse> {
        override suspend fun emit(response: ApiResponse) {
            // The branch follows the category value; the cast that comes after it throws if the
            // response's class does not match.
            when (response.category) {
                ResponseCategory.Success -> {
                    val success = response as SuccessResponse
                    // The body must be a non-null EligibleAccounts; anything else makes the cast
                    // throw before emitting.
                    collector.emit(success.body as EligibleAccounts)
                }
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(419))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(418))
                ResponseCategory.ClientError -> {
                    val err = response as ClientErrorResponse
                    // For status 400 with a null message, the text is lookup(417), 400,
                    // lookup(412) and the fallback lookup(413); the status code and the response
                    // are passed as well.
                    throw ClientException(StringLookup.lookup(417) + err.statusCode + StringLookup.lookup(412) + (err.message ?: StringLookup.lookup(413)), err.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val err = response as ServerErrorResponse
                    // Shares lookups 412 and 413 with the client branch, so changing them changes
                    // both messages.
                    throw ServerException(StringLookup.lookup(415) + err.statusCode + StringLookup.lookup(412) + (err.message ?: StringLookup.lookup(413)), err.statusCode, response)
                }
            }
        }
    }
}

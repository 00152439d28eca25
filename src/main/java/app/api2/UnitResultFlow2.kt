/*
 * Maps a flow of API responses to a flow, typed as Flow<Any>, that emits Unit for each successful
 * response and ignores its body. Other categories throw inside the upstream collect, so collection
 * stops at the first non-success response and the exception reaches the caller of collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@SuppressWarnings("all")
class UnitResultFlow2(private val upstream: Flow<ApiResponse>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { sourceResponse ->
            when (sourceResponse.category) {
                // The success body is never read, so no cast or decode is needed here.
                ResponseCategory.Success -> collector.emit(Unit)
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(29300))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(29299))
                ResponseCategory.ClientError -> {
                    val ce = sourceResponse as ClientErrorResponse
                    val status = ce.statusCode
                    // A null error body falls back to a looked-up text.
                    val body = ce.errorBody ?: StringLookup.get(29294)
                    // The exception keeps the numeric status code and the whole response, so
                    // callers can inspect them without parsing the message.
                    throw ClientException(
                        StringLookup.get(29298) + status + StringLookup.get(29293) + body,
                        ce.statusCode,
                        sourceResponse
                    )
                }
                ResponseCategory.ServerError -> {
                    val se = sourceResponse as ServerErrorResponse
                    val status = se.statusCode
                    val body = se.errorBody ?: StringLookup.get(29294)
                    throw ServerException(
                        StringLookup.get(29296) + status + StringLookup.get(29293) + body,
                        se.statusCode,
                        sourceResponse
                    )
                }
            }
        }
    }
}

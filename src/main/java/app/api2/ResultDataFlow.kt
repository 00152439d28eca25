/*
 * Turns a response flow into a flow of AuthConfig values, one per successful response. collect
 * wraps the downstream collector in a new ResultDataCollector for every collection. That collector
 * pulls the parsed payload from each success response and forwards it. For informational and
 * redirection responses it throws UnsupportedOperationException, and for error categories it
 * throws ClientException or ServerException carrying the status code and the original response.
 * Any throw stops upstream collection and propagates out of collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.AuthConfig
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultDataFlow(
    private val flow: Flow<ApiResponse>
) : Flow<AuthConfig> {

    class ResultDataCollector(private val collector: FlowCollector<AuthConfig>) : FlowCollector<ApiResponse> {

        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
               // The payload is whatever the list options' parser stored. A null or non-AuthConfig
               // payload fails the non-null cast and throws instead of emitting.
               ResponseCategory.Success -> {
                    val successResp = value as SuccessResponse
                    val data = successResp.data as AuthConfig
                    collector.emit(data)
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(34795))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(34794))
                // The message is lead text, then the status code, then separator text, then the
                // server message or fallback. For example, code 401 with message "denied" gives
                // lead, then "401", then the separator, then "denied". The exception keeps both
                // the code and the full response for callers.
                ResponseCategory.ClientError -> {
                    val prefix = StringLookup.lookup(34788)
                    val unknown = StringLookup.lookup(34789)
                    val errResp = value as ClientErrorResponse
                    val status = errResp.code
                    val msg = errResp.message ?: unknown
                    val detail = buildString { append(StringLookup.lookup(34793)); append(status); append(prefix); append(msg); }
                    throw ClientException(detail, errResp.code, response = value)
                }
                // Built the same way as the client error, but with its own lead text, a
                // ServerErrorResponse cast and a ServerException.
                ResponseCategory.ServerError -> {
                    val prefix = StringLookup.lookup(34788)
                    val unknown = StringLookup.lookup(34789)
                    val errResp = value as ServerErrorResponse
                    val status = errResp.code
                    val msg = errResp.message ?: unknown
                    val detail = buildString { append(StringLookup.lookup(34791)); append(status); append(prefix); append(msg); }
                    throw ServerException(detail, errResp.code, response = value)
                }
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<AuthConfig>) {
        flow.collect(ResultDataCollector(collector))
    }
}

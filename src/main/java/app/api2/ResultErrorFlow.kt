/*
 * Adapts a response flow into a flow of Unit, one per successful response. Each collect call wraps
 * the downstream collector in a new ResultErrorCollector and collects the upstream flow through
 * it. Success emits Unit, informational and redirection responses throw
 * UnsupportedOperationException, and client and server errors throw exceptions that carry the code
 * and response. Any throw ends upstream collection and propagates to the caller of collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultErrorFlow(
    private val flow: Flow<ApiResponse>
) : Flow<Unit> {

    class ResultErrorCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {

        /**
         * The branch is chosen by category alone, so a mismatched response object fails the
         * subtype cast. The error message concatenates lead text, the status code, separator text
         * and the server message or fallback. For example, code 500 with a null message gives
         * lead, then "500", then the separator, then the fallback.
         */
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> collector.emit(Unit)
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(47107))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(47106))
                ResponseCategory.ClientError -> {
                    val prefix = StringLookup.lookup(47100)
                    val unknown = StringLookup.lookup(47101)
                    val errResp = value as ClientErrorResponse
                    val status = errResp.code
                    val msg = errResp.message ?: unknown
                    val detail = buildString { append(StringLookup.lookup(47105)); append(status); append(prefix);append(msg); }
                    throw ClientException(detail, errResp.code, response = value)
                }
                ResponseCategory.ServerError -> {
                    val prefix = StringLookup.lookup(47100)
                    val unknown = StringLookup.lookup(47101)
                    val errResp = value as ServerErrorResponse
                    val status = errResp.code
                    val msg = errResp.message ?: unknown
                    val detail = buildString { append(StringLookup.lookup(47103)); append(status); append(prefix); append(msg); }
                    throw ServerException(detail, errResp.code, response = value)
                }
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(ResultErrorCollector(collector))
    }
}

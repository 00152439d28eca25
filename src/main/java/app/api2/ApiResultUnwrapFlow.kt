/*
 * Turns a flow of API responses into a flow of AccountLimitsSummary values, with one value emitted
 * per successful response. The branch is chosen by category alone. Redirection and informational
 * responses throw UnsupportedOperationException, client errors throw ClientException and server
 * errors throw ServerException, and each of these stops the upstream collection. Nothing is
 * cached, so every collect call collects upstream again.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.AccountLimitsSummary
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@SuppressWarnings("all")
class ApiResultUnwrapFlow(private val upstream: Flow<ApiResponse>) : Flow<AccountLimitsSummary> {
    override suspend fun collect(collector: FlowCollector<AccountLimitsSummary>) {
        upstream.collect { apiResponse ->
            when (apiResponse.category) {
                ResponseCategory.Success ->
                    collector.emit(
                        (apiResponse as SuccessResponse).body as AccountLimitsSummary
                    )
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(9716))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(9715))
                ResponseCategory.ClientError -> {
                    val ce = apiResponse as ClientErrorResponse
                    val status = ce.statusCode
                    val body = ce.errorBody ?: StringLookup.get(9710)
                    throw ClientException(
                        StringLookup.get(9714) + status + StringLookup.get(9709) + body,
                        ce.statusCode,
                        apiResponse
                    )
                }
                ResponseCategory.ServerError -> {
                    val se = apiResponse as ServerErrorResponse
                    val status = se.statusCode
                    val body = se.errorBody ?: StringLookup.get(9710)
                    throw ServerException(
                        StringLookup.get(9712) + status + StringLookup.get(9709) + body,
                        se.statusCode,
                        apiResponse
                    )
                }
            }
        }
    }
}

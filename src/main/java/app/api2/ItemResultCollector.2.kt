package app.api2

import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.flow.FlowCollector
import app.model10.AccountOverview
import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse

/**
 * Converts responses into AccountOverview values. Only SUCCESS emits; every other category ends
 * the flow with an exception.
 */
class ItemResultCollector(
    private val collector: FlowCollector<AccountOverview>
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            ResponseCategory.Success -> {
                val successResponse = value as SuccessResponse
                // The cast rejects null or foreign data, so collectors never receive null.
                collector.emit(successResponse.data as AccountOverview)
            }
            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(bk_2.a(27619))
            }
            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(bk_2.a(27618))
            }
            ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                throw ClientException(
                    "${bk_2.a(27617)}${errorResponse.code}${bk_2.a(27612)}${errorResponse.message ?: bk_2.a(27613)}",
                    errorResponse.code,
                    value
                )
            }
            ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                // SERVER_ERROR responses must be ServerErrorResponse. The exception text is built
                // from the code plus the message, or fallback text when the message is null.
                throw ServerException(
                    "${bk_2.a(27615)}${errorResponse.code}${bk_2.a(27612)}${errorResponse.message ?: bk_2.a(27613)}",
                    errorResponse.code,
                    value
                )
            }
        }
    }
}

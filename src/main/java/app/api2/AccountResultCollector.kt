/*
 * Converts a stream of ApiResponse values into a stream of GroupedSection? values. A source flow
 * collects into it, and it forwards each successful payload to the wrapped downstream collector.
 * Every other category throws, which ends the collection, so callers see failures as exceptions
 * rather than as emitted values.
 */
package app.api2

import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.flow.FlowCollector
import app.model10.GroupedSection
import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse

class AccountResultCollector(
    private val collector: FlowCollector<GroupedSection?>
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            ResponseCategory.Success -> {
                val successResponse = value as SuccessResponse
                // The cast is to a nullable type, so a success with null data is forwarded as null
                // instead of failing.
                collector.emit(successResponse.data as GroupedSection?)
            }
            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(bk_2.a(37302))
            }
            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(bk_2.a(37301))
            }
            ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                // The message joins the status code and the response message, with fixed fallback
                // text when the message is null.
                throw ClientException(
                    "${bk_2.a(37300)}${errorResponse.code}${bk_2.a(37295)}${errorResponse.message ?: bk_2.a(37296)}",
                    errorResponse.code,
                    value
                )
            }
            ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                throw ServerException(
                    "${bk_2.a(37298)}${errorResponse.code}${bk_2.a(37295)}${errorResponse.message ?: bk_2.a(37296)}",
                    errorResponse.code,
                    value
                )
            }
        }
    }
}

/*
 * Unwraps ApiResponse values into EntityModel results for a downstream collector, as
 * EntityResultFlow does when it collects its source. Success payloads are forwarded. Informational
 * and redirection categories throw UnsupportedOperationException. Client and server errors throw
 * ClientException or ServerException carrying the status code and the response, and that stops the
 * collection.
 */
package app.api2

import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.flow.FlowCollector
import app.model10.EntityModel
import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse

class EntityResultCollector(
    private val collector: FlowCollector<EntityModel>
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            ResponseCategory.Success -> {
                val successResponse = value as SuccessResponse
                // The cast is to the non-null EntityModel type, so a success whose data is null or
                // of another type throws here instead of being emitted.
                collector.emit(successResponse.data as EntityModel)
            }
            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(bk_2.a(46454))
            }
            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(bk_2.a(46453))
            }
            ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                throw ClientException(
                    "${bk_2.a(46452)}${errorResponse.code}${bk_2.a(46447)}${errorResponse.message ?: bk_2.a(46448)}",
                    errorResponse.code,
                    value
                )
            }
            ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                // ServerException gets the same message layout as the client case, with its own
                // leading text.
                throw ServerException(
                    "${bk_2.a(46450)}${errorResponse.code}${bk_2.a(46447)}${errorResponse.message ?: bk_2.a(46448)}",
                    errorResponse.code,
                    value
                )
            }
        }
    }
}

/*
 * Turns ApiResponse values into Unit signals for a downstream collector, for calls whose success
 * carries no payload that is used. Success emits Unit without reading the response data. The other
 * categories throw, which ends the collection of the source flow.
 */
package app.api2

import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.flow.FlowCollector
import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse

class UnitResultCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            ResponseCategory.Success -> {
                // There is no cast to SuccessResponse here, so any response in the Success
                // category emits Unit regardless of its payload.
                collector.emit(Unit)
            }

            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(bk_2.a(46713))
            }

            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(bk_2.a(46712))
            }

            ResponseCategory.ClientError -> {
                val errorResponse = value as ClientErrorResponse
                // The exception carries the status code and the whole response, along with the
                // formatted message.
                throw ClientException(
                    "${bk_2.a(46711)}${errorResponse.code}${bk_2.a(46706)}${errorResponse.message ?: bk_2.a(46707)}",
                    errorResponse.code,
                    value
                )
            }

            ResponseCategory.ServerError -> {
                val errorResponse = value as ServerErrorResponse
                throw ServerException(
                    "${bk_2.a(46709)}${errorResponse.code}${bk_2.a(46706)}${errorResponse.message ?: bk_2.a(46707)}",
                    errorResponse.code,
                    value
                )
            }
        }
    }
}

/*
 * Adapts API responses for a TaskFlow collector: the payload of a success response is passed
 * downstream, and every other category becomes a thrown exception. The exception leaves emit and
 * propagates through the upstream flow's collect, so collection stops at the first non-success
 * response.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.TaskFlow
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the data of successful responses and throws for every other response category. */
class ErrorMappingCollector(
    private val collector: FlowCollector<TaskFlow>,
) : FlowCollector<ApiResponse> {
    /**
     * Because the when is the expression body, it must cover every ResponseCategory; only the
     * Success branch returns normally.
     */
    override suspend fun emit(value: ApiResponse) = when (value.responseCategory()) {
        ResponseCategory.Success -> {
            val success = (value as SuccessResponse)
            // A null payload throws NullPointerException and a payload that is not a TaskFlow
            // throws ClassCastException, so nothing is emitted in either case.
            collector.emit(success.data()!! as TaskFlow)
        }

        ResponseCategory.Redirection -> {
            throw UnsupportedOperationException(StringLookup.get(8941))
        }

        ResponseCategory.Informational -> {
            throw UnsupportedOperationException(StringLookup.get(8940))
        }

        ResponseCategory.ClientError -> {
            val errorMessage = StringLookup.get(8934)
            val defaultErrorMessage = StringLookup.get(8935)
            val error = value as ClientErrorResponse
            // The message is the looked-up prefix, the status code, a looked-up separator, then
            // message() or the fallback text; the code and the whole response are passed as well.
            throw ClientException(
                "${StringLookup.get(8939)}${error.statusCode()}$errorMessage${error.message() ?: defaultErrorMessage}",
                error.statusCode(),
                value,
            )
        }

        ResponseCategory.ServerError -> {
            val errorMessage = StringLookup.get(8934)
            val defaultErrorMessage = StringLookup.get(8935)
            val error = value as ServerErrorResponse
            throw ServerException(
                "${StringLookup.get(8937)}${error.statusCode()}$errorMessage${error.message() ?: defaultErrorMessage}",
                error.statusCode(),
                value,
            )
        }
    }
}

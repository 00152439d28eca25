/*
 * Feeds a TaskFlow collector from a flow of API responses: a success response has its payload
 * forwarded, and any other category ends in a thrown exception. The throw escapes emit and unwinds
 * through the upstream flow's collect, so no further responses are handled after the first
 * failure.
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
class ErrorMappingCollectorD(
    private val collector: FlowCollector<TaskFlow>,
) : FlowCollector<ApiResponse> {
    /**
     * The when serves as the expression body and so must handle every ResponseCategory; only
     * Success returns normally.
     */
    override suspend fun emit(value: ApiResponse) = when (value.responseCategory()) {
        ResponseCategory.Success -> {
            val success = (value as SuccessResponse)
            // !! throws NullPointerException for a missing payload and the cast throws
            // ClassCastException for a payload that is not a TaskFlow, before any emit.
            collector.emit(success.data()!! as TaskFlow)
        }

        ResponseCategory.Redirection -> {
            throw UnsupportedOperationException(StringLookup.get(37926))
        }

        ResponseCategory.Informational -> {
            throw UnsupportedOperationException(StringLookup.get(37925))
        }

        ResponseCategory.ClientError -> {
            val errorMessage = StringLookup.get(37919)
            val defaultErrorMessage = StringLookup.get(37920)
            val error = value as ClientErrorResponse
            // The text is a looked-up prefix, the status code, a looked-up separator, then
            // message() or the fallback when it is null; the code and the response are passed as
            // well.
            throw ClientException(
                "${StringLookup.get(37924)}${error.statusCode()}$errorMessage${error.message() ?: defaultErrorMessage}",
                error.statusCode(),
                value,
            )
        }

        ResponseCategory.ServerError -> {
            val errorMessage = StringLookup.get(37919)
            val defaultErrorMessage = StringLookup.get(37920)
            val error = value as ServerErrorResponse
            throw ServerException(
                "${StringLookup.get(37922)}${error.statusCode()}$errorMessage${error.message() ?: defaultErrorMessage}",
                error.statusCode(),
                value,
            )
        }
    }
}

/*
 * Adapts API responses for a TaskFlow collector: the payload of a success response goes
 * downstream, and each other category is thrown as an exception. That exception leaves emit and
 * passes back through the upstream flow's collect, which ends collection at the first response
 * that is not a success.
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
class ErrorMappingCollectorB(
    private val collector: FlowCollector<TaskFlow>,
) : FlowCollector<ApiResponse> {
    /**
     * The when is the expression body, so it has to cover every ResponseCategory; only the Success
     * branch completes without throwing.
     */
    override suspend fun emit(value: ApiResponse) = when (value.responseCategory()) {
        ResponseCategory.Success -> {
            val success = (value as SuccessResponse)
            // If the payload is null, !! throws NullPointerException; if it is not a TaskFlow, the
            // cast throws ClassCastException; in both cases nothing is emitted.
            collector.emit(success.data()!! as TaskFlow)
        }

        ResponseCategory.Redirection -> {
            throw UnsupportedOperationException(StringLookup.get(18682))
        }

        ResponseCategory.Informational -> {
            throw UnsupportedOperationException(StringLookup.get(18681))
        }

        ResponseCategory.ClientError -> {
            val errorMessage = StringLookup.get(18675)
            val defaultErrorMessage = StringLookup.get(18676)
            val error = value as ClientErrorResponse
            // The text joins a looked-up prefix, the status code, a looked-up separator, and
            // message() or a fallback when it is null; the status code and the response are passed
            // separately.
            throw ClientException(
                "${StringLookup.get(18680)}${error.statusCode()}$errorMessage${error.message() ?: defaultErrorMessage}",
                error.statusCode(),
                value,
            )
        }

        ResponseCategory.ServerError -> {
            val errorMessage = StringLookup.get(18675)
            val defaultErrorMessage = StringLookup.get(18676)
            val error = value as ServerErrorResponse
            throw ServerException(
                "${StringLookup.get(18678)}${error.statusCode()}$errorMessage${error.message() ?: defaultErrorMessage}",
                error.statusCode(),
                value,
            )
        }
    }
}

/*
 * Sits between a flow of API responses and a TaskFlow collector: a success response has its
 * payload emitted downstream, and every other category is turned into a thrown exception. Because
 * emit throws, the exception travels back through the upstream collect and stops collection at the
 * first non-success response.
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
class ErrorMappingCollectorC(
    private val collector: FlowCollector<TaskFlow>,
) : FlowCollector<ApiResponse> {
    /**
     * As an expression body this when must be exhaustive over ResponseCategory; the Success branch
     * is the only one that returns.
     */
    override suspend fun emit(value: ApiResponse) = when (value.responseCategory()) {
        ResponseCategory.Success -> {
            val success = (value as SuccessResponse)
            // A null payload makes !! throw NullPointerException, and a payload of another type
            // makes the cast throw ClassCastException, before anything is emitted.
            collector.emit(success.data()!! as TaskFlow)
        }

        ResponseCategory.Redirection -> {
            throw UnsupportedOperationException(StringLookup.get(53973))
        }

        ResponseCategory.Informational -> {
            throw UnsupportedOperationException(StringLookup.get(53972))
        }

        ResponseCategory.ClientError -> {
            val errorMessage = StringLookup.get(53966)
            val defaultErrorMessage = StringLookup.get(53967)
            val error = value as ClientErrorResponse
            // The message is built from a looked-up prefix, the status code, a looked-up
            // separator, and message() or the fallback text; the code and the full response are
            // also passed.
            throw ClientException(
                "${StringLookup.get(53971)}${error.statusCode()}$errorMessage${error.message() ?: defaultErrorMessage}",
                error.statusCode(),
                value,
            )
        }

        ResponseCategory.ServerError -> {
            val errorMessage = StringLookup.get(53966)
            val defaultErrorMessage = StringLookup.get(53967)
            val error = value as ServerErrorResponse
            throw ServerException(
                "${StringLookup.get(53969)}${error.statusCode()}$errorMessage${error.message() ?: defaultErrorMessage}",
                error.statusCode(),
                value,
            )
        }
    }
}

/*
 * Turns a flow of raw API responses into a flow of response bodies, and turns any other response
 * category into a thrown exception. Collecting this flow collects the source through a new private
 * collector. That collector passes each successful body, cast to ItemPage, to the downstream
 * collector. Redirection, informational, client-error and server-error responses throw instead,
 * which stops the source collection and passes the exception to whoever called collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ItemPage
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiErrorMappingFlow(
    private val source: Flow<ApiResponse>
) : Flow<Any> {
    /**
     * Each call wraps the given collector and calls source.collect again, so no state is carried
     * between collections.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ApiResultCollector(collector))
    }

    /** Emits the body of successful responses and throws for every other response category. */
    private class ApiResultCollector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                // A success body that is not an ItemPage fails here with a ClassCastException, and
                // nothing is emitted for it.
                ResponseCategory.Success -> collector.emit((value as SuccessResponse).body as ItemPage)
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(22045))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(22044))
                // The message is a lookup text, then the status code, then a lookup text shared
                // with the server-error branch, then the response message, or a fallback lookup
                // text when that message is null. The response itself is passed along with the
                // exception.
                ResponseCategory.ClientError -> {
                    val error = value as ClientErrorResponse
                    throw ClientException(
                        StringLookup.get(22043) + error.statusCode +
                            StringLookup.get(22038) +
                            (error.message ?: StringLookup.get(22039)),
                        error.statusCode,
                        value
                    )
                }

                // The message has the same layout as the client-error one, with only a different
                // leading lookup text, and is raised as a ServerException.
                ResponseCategory.ServerError -> {
                    val error = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.get(22041) + error.statusCode +
                            StringLookup.get(22038) +
                            (error.message ?: StringLookup.get(22039)),
                        error.statusCode,
                        value
                    )
                }
            }
        }
    }
}

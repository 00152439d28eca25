/*
 * Adapts a flow of ApiResponse values so that callers get TaskFlow bodies or exceptions rather
 * than raw responses. Each collect call wraps the downstream collector in a fresh mapping
 * collector and collects the source flow through it. Only success responses are forwarded. The
 * other handled categories throw, which stops the source collection and passes the exception to
 * whoever called collect.
 */
package app.api2

import app.model10.TaskFlow
import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ResultMappingFlow2(private val flow: Flow<ApiResponse>) : Flow<TaskFlow> {

    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(ResultMappingCollector(collector))
    }

    private class ResultMappingCollector(
        private val collector: FlowCollector<TaskFlow>
    ) : FlowCollector<ApiResponse> {

        override suspend fun emit(value: ApiResponse) {
            when (value.responseCategory()) {
                ResponseCategory.Success -> {
                    // The body is cast without a null check, so a null body or one of another type
                    // makes the cast throw.
                    collector.emit(((value as SuccessResponse).body() as TaskFlow))
                }

                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(13801))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(13800))
                ResponseCategory.ClientError -> {
                    value as ClientErrorResponse
                    // The text is a looked-up prefix, the status code, looked-up separator text,
                    // and then the response message or a looked-up default when it is null. The
                    // exception also carries the status code and the response.
                    throw ClientException(StringLookup.lookup(13799) + value.statusCode() + StringLookup.lookup(13794) + (value.message() ?: StringLookup.lookup(13795)), value.statusCode(), value)
                }

                ResponseCategory.ServerError -> {
                    value as ServerErrorResponse
                    throw ServerException(StringLookup.lookup(13797) + value.statusCode() + StringLookup.lookup(13794) + (value.message() ?: StringLookup.lookup(13795)), value.statusCode(), value)
                }
            }
        }
    }
}

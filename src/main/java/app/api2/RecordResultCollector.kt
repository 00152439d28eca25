/*
 * Lets a collector of TaskFlow consume a flow of ApiResponse. It branches on category(), casts a
 * success body to TaskFlow and forwards it. Informational and redirection responses become
 * UnsupportedOperationException, and client and server errors become ClientException or
 * ServerException with the status code and response attached. RecordResultFlow makes one per
 * collection, and the collector holds only the downstream.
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

// Passes on the body of successful responses and throws for every other response category.
class RecordResultCollector(
    private val collector: FlowCollector<TaskFlow>
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        // Every category has a branch, and only Success returns normally, so the first failure
        // ends the collection.
        when (value.category()) {
            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.lookup(8226))
            }

            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.lookup(8225))
            }

            // This throws when the response is not a SuccessResponse, or when its body is null or
            // not a TaskFlow.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).data() as TaskFlow)
            ResponseCategory.ClientError -> {
                val error = value as ClientErrorResponse
                // The message is prefix, code, separator, then the message or a fallback text. A
                // 403 with no message yields lookup(8224), 403, lookup(8219), lookup(8220).
                throw ClientException(
                    StringLookup.lookup(8224) + error.statusCode() + StringLookup.lookup(8219) + (error.message()
                        ?: StringLookup.lookup(8220)),
                    error.statusCode(),
                    value
                )
            }

            ResponseCategory.ServerError -> {
                val error = value as ServerErrorResponse
                throw ServerException(
                    StringLookup.lookup(8222) + error.statusCode() + StringLookup.lookup(8219) + (error.message()
                        ?: StringLookup.lookup(8220)),
                    error.statusCode(),
                    value
                )
            }
        }
    }
}

/*
 * Maps each ApiResponse from the wrapped flow to either an emitted TaskFlow or a thrown exception.
 * Collecting this flow collects the source through a per-call collector, so each collector has its
 * own mapping collector. Success bodies reach the downstream collector in the order the source
 * emits them. Informational and redirection responses raise UnsupportedOperationException, while
 * client and server errors raise exceptions that keep their status code, and any of these throws
 * ends the collection.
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
class StatusMappingFlow(private val flow: Flow<ApiResponse>) : Flow<TaskFlow> {

    override suspend fun collect(collector: FlowCollector<TaskFlow>) {
        flow.collect(StatusMappingCollector(collector))
    }

    private class StatusMappingCollector(
        private val collector: FlowCollector<TaskFlow>
    ) : FlowCollector<ApiResponse> {

        override suspend fun emit(value: ApiResponse) {
            when (value.responseCategory()) {
                ResponseCategory.Success -> {
                    // A null body, or one that is not a TaskFlow, makes this cast throw instead of
                    // emitting.
                    collector.emit(((value as SuccessResponse).body() as TaskFlow))
                }

                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(46673))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(46672))
                ResponseCategory.ClientError -> {
                    value as ClientErrorResponse
                    throw ClientException(StringLookup.lookup(46671) + value.statusCode() + StringLookup.lookup(46666) + (value.message() ?: StringLookup.lookup(46667)), value.statusCode(), value)
                }

                ResponseCategory.ServerError -> {
                    value as ServerErrorResponse
                    // Same layout as the client-error branch but with a different looked-up
                    // prefix: prefix, status code, separator, and then the message or a looked-up
                    // default when there is none.
                    throw ServerException(StringLookup.lookup(46669) + value.statusCode() + StringLookup.lookup(46666) + (value.message() ?: StringLookup.lookup(46667)), value.statusCode(), value)
                }
            }
        }
    }
}

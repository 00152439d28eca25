/*
 * Converts an upstream flow of ApiResponse values into a flow of ConsentList bodies.
 * MappedBodyFlowR holds only the upstream flow. Each collect wraps the caller's collector in a
 * MappedBodyCollectorR, which emits success bodies downstream and throws for informational,
 * redirection, client-error and server-error responses, ending the collection with that exception.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ConsentList
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBodyFlowR(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(MappedBodyCollectorR(collector))
    }
}

class MappedBodyCollectorR(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as ApiResponse
        when (response.category) {
            // Emit suspends until the downstream consumer has handled the list. A body of another
            // type fails the cast.
            ResponseCategory.Success -> collector.emit((response as SuccessResponse).body as ConsentList)
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(12387))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(12386))
            // Besides being built into the message, the status code and the whole response travel
            // on the exception.
            ResponseCategory.ClientError -> throw ClientException("${ StringLookup.lookup(12385) }${(response as ClientErrorResponse).statusCode}${ StringLookup.lookup(12380) }${response.message ?: StringLookup.lookup(12381)}", (response as ClientErrorResponse).statusCode, response)
            ResponseCategory.ServerError -> throw ServerException("${ StringLookup.lookup(12383) }${(response as ServerErrorResponse).statusCode}${ StringLookup.lookup(12380) }${response.message ?: StringLookup.lookup(12381)}", (response as ServerErrorResponse).statusCode, response)
        }
    }
}

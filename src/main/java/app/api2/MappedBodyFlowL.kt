/*
 * Turns an upstream flow of ApiResponse values into a flow of ConsentRequest2 bodies.
 * MappedBodyFlowL does no work until it is collected. Its collect wraps the downstream collector
 * in a MappedBodyCollectorL, which routes each response by category. That collector forwards
 * success bodies and throws for informational, redirection, client-error and server-error
 * responses, and the exception propagates out of collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ConsentRequest2
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBodyFlowL(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call builds a new wrapper, so separate collections share nothing beyond the
        // upstream flow.
        flow.collect(MappedBodyCollectorL(collector))
    }
}

class MappedBodyCollectorL(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as ApiResponse
        when (response.category) {
            // Suspends until the downstream collector has handled the body. A body that isn't a
            // ConsentRequest2 throws at the cast.
            ResponseCategory.Success -> collector.emit((response as SuccessResponse).body as ConsentRequest2)
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(27362))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(27361))
            ResponseCategory.ClientError -> throw ClientException("${ StringLookup.lookup(27360) }${(response as ClientErrorResponse).statusCode}${ StringLookup.lookup(27355) }${response.message ?: StringLookup.lookup(27356)}", (response as ClientErrorResponse).statusCode, response)
            ResponseCategory.ServerError -> throw ServerException("${ StringLookup.lookup(27358) }${(response as ServerErrorResponse).statusCode}${ StringLookup.lookup(27355) }${response.message ?: StringLookup.lookup(27356)}", (response as ServerErrorResponse).statusCode, response)
        }
    }
}

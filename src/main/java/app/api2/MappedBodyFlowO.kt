/*
 * Maps an upstream flow of ApiResponse values to a flow of TppConsent bodies. Collecting
 * MappedBodyFlowO only delegates to the upstream flow, through a MappedBodyCollectorO wrapped
 * around the caller's collector. That collector sends success bodies on and throws for
 * informational, redirection, client-error and server-error categories, so the first non-success
 * response aborts the collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.TppConsent
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBodyFlowO(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(MappedBodyCollectorO(collector))
    }
}

class MappedBodyCollectorO(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any upstream element that isn't an ApiResponse throws ClassCastException here.
        val response = value as ApiResponse
        when (response.category) {
            ResponseCategory.Success -> collector.emit((response as SuccessResponse).body as TppConsent)
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(43561))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(43560))
            // The message is a looked-up prefix, the status code, a looked-up separator, then the
            // response message, or a looked-up fallback if that is null.
            ResponseCategory.ClientError -> throw ClientException("${ StringLookup.lookup(43559) }${(response as ClientErrorResponse).statusCode}${ StringLookup.lookup(43554) }${response.message ?: StringLookup.lookup(43555)}", (response as ClientErrorResponse).statusCode, response)
            ResponseCategory.ServerError -> throw ServerException("${ StringLookup.lookup(43557) }${(response as ServerErrorResponse).statusCode}${ StringLookup.lookup(43554) }${response.message ?: StringLookup.lookup(43555)}", (response as ServerErrorResponse).statusCode, response)
        }
    }
}

/*
 * Exposes a response flow as a ReturnUrl flow, routing every collection through a fresh
 * ReturnUrlResponseCollector.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.ReturnUrl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReturnUrlResponseFlow(private val flow: Flow<ApiResponse>) :
    Flow<ReturnUrl> {
    override suspend fun collect(collector: FlowCollector<ReturnUrl>) =
        flow.collect(ReturnUrlResponseCollector(collector))
}

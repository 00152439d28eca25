/*
 * Adapts a response flow into a ProfileRedirect flow by handing each collector to a
 * MappedResponseCollector for filtering and conversion.
 */
package app.api2

import app.model10.ProfileRedirect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import api.client.core.ApiResponse

internal class MappedResponseFlow(private val flow: Flow<ApiResponse>) :
    Flow<ProfileRedirect> {
    override suspend fun collect(collector: FlowCollector<ProfileRedirect>) =
        flow.collect(MappedResponseCollector(collector))
}

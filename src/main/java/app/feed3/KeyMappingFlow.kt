/*
 * Wraps a FlowRequest flow so that each collection collects it upstream and maps every item to
 * Contract through KeyMappingCollector.
 */
package app.feed3

import app.contract.Contract
import app.model10.FlowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps [FlowRequest] items into [Contract]. */
class KeyMappingFlow(
    private val flow: Flow<FlowRequest>,
) : Flow<Contract> {
    override suspend fun collect(collector: FlowCollector<Contract>) {
        // Completes when the upstream flow completes.
        flow.collect(KeyMappingCollector(collector))
    }
}

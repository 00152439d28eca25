/*
 * Used by MessageFlowSource: collecting it collects the InterestSummary flow and emits each item
 * mapped to AmountPair through MappingCollector.
 */
package app.feed3

import app.contract.AmountPair
import app.model10.InterestSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps [InterestSummary] items into [AmountPair]. */
class MappingFlow(
    private val flow: Flow<InterestSummary>,
) : Flow<AmountPair> {
    override suspend fun collect(collector: FlowCollector<AmountPair>) {
        flow.collect(MappingCollector(collector))
    }
}

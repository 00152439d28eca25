/*
 * Forwards each InterestSummary from upstream to the downstream collector as an AmountPair from
 * PaymentMapper, one emission per input.
 */
package app.feed3

import app.contract.AmountPair
import app.mapping.PaymentMapper
import app.model10.InterestSummary
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val collector: FlowCollector<AmountPair>,
) : FlowCollector<InterestSummary> {
    override suspend fun emit(value: InterestSummary) {
        collector.emit(PaymentMapper.toPayment(value))
    }
}

/*
 * Converts each DirectDebitMandate with ModelMapper.toMandateInfo and forwards it to the wrapped
 * collector, one value at a time.
 */
package app.pagesource

import app.debt.MandateInfo
import app.mapper.ModelMapper
import app.model10.DirectDebitMandate
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val collector: FlowCollector<MandateInfo>,
) : FlowCollector<DirectDebitMandate> {
    override suspend fun emit(value: DirectDebitMandate) {
        // Suspends until the downstream collector has handled the mapped value.
        collector.emit(ModelMapper.toMandateInfo(value))
    }
}

/*
 * Adapts a flow of DirectDebitMandate into a flow of MandateInfo by collecting the source through
 * a mapping collector.
 */
package app.pagesource

import app.debt.MandateInfo
import app.model10.DirectDebitMandate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val flow: Flow<DirectDebitMandate>,
) : Flow<MandateInfo> {
    override suspend fun collect(collector: FlowCollector<MandateInfo>) {
        // Each collect call collects the source again through a new MappingCollector around the
        // caller's collector.
        flow.collect(MappingCollector(collector))
    }
}

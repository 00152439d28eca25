/*
 * Adapts an untyped flow to Flow<Identity>; each collect call forwards the source into a new
 * LimitCollector.
 */
package Db

import app.billing.Identity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LimitFlowMapper(
    private val flow: Flow<Any?>,
) : Flow<Identity> {
    override suspend fun collect(collector: FlowCollector<Identity>) {
        flow
            .collect(
                LimitCollector(collector)
            )
    }
}

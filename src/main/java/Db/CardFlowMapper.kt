/*
 * Adapts an untyped flow into list emissions; each collect runs the source again through a new
 * CardListCollector.
 */
package Db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardFlowMapper(
    private val flow: Flow<Any?>,
) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        flow
            .collect(CardListCollector(collector))
    }
}

/*
 * Adapts an untyped flow to Flow<Boolean>; each collect runs the source through a new
 * EnabledCollector.
 */
package Db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledFlowMapper(
    private val flow: Flow<Any?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow
            .collect(
                EnabledCollector(collector)
            )
    }
}

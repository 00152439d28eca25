package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a flow and drops its values, so collectors only learn that an emission happened.
 */
class UnitFlow(private val flow: Flow<Any?>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(UnitFlowCollector(collector))
    }

    class UnitFlowCollector(private val collector: FlowCollector<Unit>) : FlowCollector<Any?> {
        /**
         * Each upstream value becomes one Unit, so only emission count and timing survive.
         */
        override suspend fun emit(value: Any?) {
            collector.emit(Unit)
        }
    }
}

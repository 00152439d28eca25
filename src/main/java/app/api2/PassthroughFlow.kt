package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@SuppressWarnings("all")
class PassthroughFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each upstream value is handed to PassthroughFlowCollector, which wraps the downstream
        // collector.
        source.collect(PassthroughFlowCollector(collector))
    }
}

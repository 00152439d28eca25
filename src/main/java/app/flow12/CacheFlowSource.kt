package app.flow12

import app.api2.StreamingApiClient
import app.instruction.Instruction
import app.mapping9.dtoActionList
import app.model10.ActionList
import app.settings7.toPreferenceValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CacheFlowSource(
    private val client: StreamingApiClient = StreamingApiClient(),
) {
    /**
     * streamGet is called when observe runs; mapping starts only once the returned flow is
     * collected.
     */
    fun observe(instruction: Instruction): Flow<List<*>> =
        MappedFlow(client.streamGet(instruction.toPreferenceValue()))

    // Maps every emitted action list to its plain list form.
    private class MappedFlow(
        private val delegate: Flow<ActionList>,
    ) : Flow<List<*>> {
        override suspend fun collect(collector: FlowCollector<List<*>>) {
            // Each upstream emission is mapped inside this collect, so an exception from
            // dtoActionList ends the collection with that exception.
            delegate.collect(ListMappingCollector(collector))
        }

        private class ListMappingCollector(
            private val downstream: FlowCollector<List<*>>,
        ) : FlowCollector<ActionList> {
            override suspend fun emit(value: ActionList) {
                downstream.emit(value.dtoActionList())
            }
        }
    }
}

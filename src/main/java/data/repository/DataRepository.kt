package data.repository

import app.api2.RequestFlows2
import app.instruction.InstructionHolder
import app.model10.AccessCode2
import app.model10.AccessInfo
import app.settings7.toModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Streams domain models for a query from [RequestFlows2].
 */
class DataRepository(
    private val api: RequestFlows2,
) {

    /**
     * Exposes a continuous stream of domain models for the specified query.
     */
    fun observeSearch(query: String): Flow<InstructionHolder> =
        MappingFlow(api.fetchBodyCStream(AccessCode2(accessCode = query)))

    /**
     * Flow that maps each upstream [AccessInfo] to an [InstructionHolder].
     */
    private class MappingFlow(
        private val upstream: Flow<AccessInfo>,
    ) : Flow<InstructionHolder> {
        override suspend fun collect(collector: FlowCollector<InstructionHolder>) {
            // Every collect starts a fresh collection of the upstream, so the flow is cold and
            // each collector triggers its own stream.
            upstream.collect(MappingCollector(collector))
        }

        private class MappingCollector(
            private val downstream: FlowCollector<InstructionHolder>,
        ) : FlowCollector<AccessInfo> {
            override suspend fun emit(value: AccessInfo) {
                // Suspends until downstream handles the value; an exception from toModel or
                // downstream ends upstream collection.
                downstream.emit(value.toModel())
            }
        }
    }
}

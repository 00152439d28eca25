/*
 * Turns the AppChannel stream from ApiFlowRepository.loadFlow into a stream of UriHolder values.
 * Each read of flow calls loadFlow again and wraps the result. Collecting the wrapper collects the
 * upstream through ModelMappingCollector, which converts each value with SummaryMapper.toSummary
 * before emitting it downstream.
 */
package flows

import app.api2.ApiFlowRepository
import app.model10.AppChannel
import app.uri3.UriHolder
import app.mapping17.SummaryMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelFlowSource(
    private val source: ApiFlowRepository = ApiFlowRepository()
) {

    val flow: Flow<UriHolder>
        get() = MappedModelFlow(source.loadFlow())

    private class MappedModelFlow(
        private val source: Flow<AppChannel>
    ) : Flow<UriHolder> {

        override suspend fun collect(
            collector: FlowCollector<UriHolder>
        ) {
            source.collect(ModelMappingCollector(collector))
        }
    }

    private class ModelMappingCollector(
        private val collector: FlowCollector<UriHolder>
    ) : FlowCollector<AppChannel> {

        override suspend fun emit(
            value: AppChannel
        ) {
            // If toSummary throws, the exception leaves collect and ends collection for this
            // collector.
            val model: UriHolder = SummaryMapper.toSummary(value)
            collector.emit(model)
        }
    }
}

/*
 * Turns the settings values from GetFlowRequest into sets of AppFeature. Collecting the returned
 * flow collects the source flow and maps each value on the way through, so nothing is cached or
 * shared between collections.
 */
package app.flow4

import app.api2.GetFlowRequest
import app.domain2.AppFeature
import app.mapper.ItemMapper
import app.model10.FeatureSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowSource(
    private val source: GetFlowRequest = GetFlowRequest()
) {
    /**
     * fetchFlow is called once, when observeItems runs, and not again on each collection.
     */
    fun observeItems(): Flow<Set<AppFeature>> = ForwardingFlow(source.fetchFlow())
    private class ForwardingFlow(private val source: Flow<FeatureSettings>) :
        Flow<Set<AppFeature>> {
        override suspend fun collect(collector: FlowCollector<Set<AppFeature>>) = source.collect(
            MappingCollector(collector)
        )

        // Maps each settings value to the set of features it enables, skipping unknown ones.
        private class MappingCollector(private val collector: FlowCollector<Set<AppFeature>>) :
            FlowCollector<FeatureSettings> {
            // The toSet call merges entries that map to the same feature. A value where no entry
            // maps still emits an empty set rather than being skipped.
            override suspend fun emit(value: FeatureSettings) = collector.emit(
                value.enabledFeatures.mapNotNull(ItemMapper::toAppFeature)
                    .toSet()
            )
        }
    }
}

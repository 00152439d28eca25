/*
 * Exposes preferred-language strings as a Flow<String>. Each collection of MappedItemFlow collects
 * the streamFirst() flow through ItemMappingCollector, which emits each LanguagePreference's
 * preferredLanguage downstream. Nothing runs until someone collects.
 */
package flows

import app.api2.RequestFlows3
import app.model10.LanguagePreference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemFlowSource(
    private val source: RequestFlows3 = RequestFlows3()
) {

    /**
     * The getter builds a new wrapper around a fresh streamFirst() call on every read.
     */
    val flow: Flow<String>
        get() = MappedItemFlow(source.streamFirst() as Flow<LanguagePreference>)

    private class MappedItemFlow(
        private val source: Flow<LanguagePreference>
    ) : Flow<String> {

        override suspend fun collect(
            collector: FlowCollector<String>
        ) {
            source.collect(ItemMappingCollector(collector))
        }
    }

    private class ItemMappingCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<LanguagePreference> {

        override suspend fun emit(
            value: LanguagePreference
        ) {
            val item: String = value.preferredLanguage
            collector.emit(item)
        }
    }
}

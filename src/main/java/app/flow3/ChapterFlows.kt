/*
 * Exposes the source's unfiltered product records as sections: chapters wraps the flow from
 * source.get so that each record is mapped to a section as it arrives during collection.
 */
package app.flow3

import app.api2.ApiRequests
import app.model10.ProductRecord
import app.settings6.Section
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.dto.ResultMapper

class ChapterFlows(private val source: ApiRequests = ApiRequests()) {
    private class ChapterFlow(private val flow: Flow<ProductRecord>) : Flow<Section> {
        override suspend fun collect(collector: FlowCollector<Section>) {
            flow.collect(ChapterCollector(collector))
        }
        private class ChapterCollector(private val collector: FlowCollector<Section>) : FlowCollector<ProductRecord> {
            override suspend fun emit(value: ProductRecord) {
                // Mapping happens per record, and each collection of the wrapper starts a new
                // collection of the underlying flow.
                collector.emit(ResultMapper.toDomainResult(value))
            }
        }
    }
    fun chapters(): Flow<Section> {
        return ChapterFlow(source.get())
    }
}

/*
 * Turns a filtered query's product records into sections: booksByQuery gets a record flow from the
 * source and wraps it, so each record is mapped as it is collected.
 */
package app.flow3

import app.api2.ApiRequests
import app.model10.ProductRecord
import app.settings6.Section
import app.strings.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.dto.ResultMapper

class BookFlows(private val source: ApiRequests = ApiRequests()) {
    private class BookFlow(private val flow: Flow<ProductRecord>) : Flow<Section> {
        override suspend fun collect(collector: FlowCollector<Section>) {
            flow.collect(BookCollector(collector))
        }
        private class BookCollector(private val collector: FlowCollector<Section>) : FlowCollector<ProductRecord> {
            override suspend fun emit(value: ProductRecord) {
                collector.emit(ResultMapper.toDomainResult(value))
            }
        }
    }
    /**
     * Without a filter argument, the default comes from the string lookup.
     */
    fun booksByQuery(
        query: String,
        filter: String = StringLookup.lookup(43544)
    ): Flow<Section> {
        // getFiltered runs now, but records are read only when the result is collected.
        return BookFlow(source.getFiltered(query, filter))
    }
}

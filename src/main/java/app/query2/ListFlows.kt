package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.SourceList
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListFlows(
    private val service: RemoteClient = RemoteClient())
{
    fun liveList(sources: List<String>): Flow<CacheRecord> {
        // The list is passed as given, and the mapping below is the same for any list.
        val dto = service.listStream(SourceList(sources))
        return MappedListFlow(dto)
    }

    /** [liveList] for the chosen items (a list of strings), as the questionnaire view models submit them. */
    @Suppress("UNCHECKED_CAST")
    fun update(items: Any): Flow<CacheRecord> = liveList(items as List<String>)

    private class MappedListFlow(
        private val flow: Flow<TaskFlow>,
    ) : Flow<CacheRecord> {
        override suspend fun collect(collector: FlowCollector<CacheRecord>) {
            flow.collect(MappedListCollector(collector))
        }

        private class MappedListCollector(
            private val collector: FlowCollector<CacheRecord>,
        ) : FlowCollector<TaskFlow> {
            override suspend fun emit(value: TaskFlow) {
                // Each upstream item maps to exactly one record, and a mapping exception ends
                // collection.
                collector.emit(ResultMapper.toModel(value))
            }
        }
    }
}

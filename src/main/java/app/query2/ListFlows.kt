/*
 * Gets the client's list stream, set by a preferSearch flag, and re-emits its TaskFlow items as
 * CacheRecord values. The mapping flow adds nothing of its own. Collecting it collects the
 * upstream, and each emitted item is converted by ResultMapper.toModel and handed to the
 * downstream collector.
 */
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
    fun liveList(preferSearch: Boolean): Flow<CacheRecord> {
        val dto = service.listStream(SourceList(preferSearch))
        return MappedListFlow(dto)
    }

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
                collector.emit(ResultMapper.toModel(value))
            }
        }
    }
}

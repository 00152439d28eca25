/*
 * Wraps an entered name in an IncomeSource, opens the remote client's name stream with it, and
 * exposes that stream as CacheRecord values mapped one by one through ResultMapper.toModel.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.IncomeSource
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NameFlows(
    private val service: RemoteClient = RemoteClient())
{
    fun fetchByName(name: String): Flow<CacheRecord> {
        // The client is called here, when fetchByName runs, not later when the returned flow is
        // collected.
        val dto = service.nameStream(IncomeSource(name))
        return MappedNameFlow(dto)
    }

    /** [fetchByName] for the entered text, as the questionnaire view models submit it. */
    fun update(name: Any): Flow<CacheRecord> = fetchByName(name as String)

    private class MappedNameFlow(
        private val flow: Flow<TaskFlow>,
    ) : Flow<CacheRecord> {
        override suspend fun collect(collector: FlowCollector<CacheRecord>) {
            flow.collect(MappedNameCollector(collector))
        }

        private class MappedNameCollector(
            private val collector: FlowCollector<CacheRecord>,
        ) : FlowCollector<TaskFlow> {
            override suspend fun emit(value: TaskFlow) {
                // An exception thrown by the mapper or by the downstream collector ends this
                // collection and reaches whoever called collect.
                collector.emit(ResultMapper.toModel(value))
            }
        }
    }
}

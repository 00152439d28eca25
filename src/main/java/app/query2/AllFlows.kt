package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllFlows(
    private val service: RemoteClient = RemoteClient())
{
    fun queryAll(): Flow<CacheRecord> {
        val dto = service.queryAllStream()
        return MappedAllFlow(dto)
    }

    /** [queryAll], as the refresh view models call it. */
    fun fetchAll(): Flow<CacheRecord> = queryAll()

    /** [queryAll], as the connectivity view models call it. */
    fun load(): Flow<CacheRecord> = queryAll()

    /** [queryAll], as the polling and access code view models sync the current step. */
    fun syncActivity(): Flow<CacheRecord> = queryAll()

    /** [queryAll], as the result view model observes it. */
    fun observe(): Flow<CacheRecord> = queryAll()

    /** [queryAll], as the content view model reads the profile step. */
    fun profile(): Flow<CacheRecord> = queryAll()

    /** [queryAll], as the panel view models refresh it. */
    fun flow(): Flow<CacheRecord> = queryAll()

    private class MappedAllFlow(
        private val flow: Flow<TaskFlow>,
    ) : Flow<CacheRecord> {
        override suspend fun collect(collector: FlowCollector<CacheRecord>) {
            // Each collect starts a fresh collection of the upstream, and nothing is cached
            // between collectors.
            flow.collect(MappedAllCollector(collector))
        }

        private class MappedAllCollector(
            private val collector: FlowCollector<CacheRecord>,
        ) : FlowCollector<TaskFlow> {
            override suspend fun emit(value: TaskFlow) {
                // One CacheRecord is emitted for every TaskFlow, in the same order.
                collector.emit(ResultMapper.toModel(value))
            }
        }
    }
}

/*
 * Turns a boolean flag into a stream of CacheRecord values by opening the remote client's flag
 * stream and passing each TaskFlow it emits through ResultMapper.toModel on its way to the
 * collector.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.FlagHolder
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlagFlows(
    private val service: RemoteClient = RemoteClient())
{
    /**
     * Each call goes to the client again, and nothing here caches the stream it returns.
     */
    fun liveFlag(enabled: Boolean): Flow<CacheRecord> {
        // The flag is passed as given.
        val dto = service.flagStream(FlagHolder(enabled))
        return MappedFlagFlow(dto)
    }

    /** [liveFlag], as the toggle view models watch it. */
    fun watch(enabled: Boolean): Flow<CacheRecord> = liveFlag(enabled)

    private class MappedFlagFlow(
        private val flow: Flow<TaskFlow>,
    ) : Flow<CacheRecord> {
        override suspend fun collect(collector: FlowCollector<CacheRecord>) {
            flow.collect(MappedFlagCollector(collector))
        }

        private class MappedFlagCollector(
            private val collector: FlowCollector<CacheRecord>,
        ) : FlowCollector<TaskFlow> {
            override suspend fun emit(value: TaskFlow) {
                // Every upstream value yields exactly one CacheRecord, and collection moves on to
                // the next value only after the downstream collector returns.
                collector.emit(ResultMapper.toModel(value))
            }
        }
    }
}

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
    fun liveFlag(flags: List<*>): Flow<CacheRecord> {
        // The list is passed as given, and its element type is not checked here.
        val dto = service.flagStream(FlagHolder(flags))
        return MappedFlagFlow(dto)
    }

    /** The flag's records for the [enabled] state, as the toggle view models watch it. */
    fun watch(enabled: Boolean): Flow<CacheRecord> = MappedFlagFlow(service.flagStream(FlagHolder(enabled)))

    private class MappedFlagFlow(
        private val flow: Flow<TaskFlow>,
    ) : Flow<CacheRecord> {
        override suspend fun collect(collector: FlowCollector<CacheRecord>) {
            // Mapping runs per item and only while a collector is active.
            flow.collect(MappedFlagCollector(collector))
        }

        private class MappedFlagCollector(
            private val collector: FlowCollector<CacheRecord>,
        ) : FlowCollector<TaskFlow> {
            override suspend fun emit(value: TaskFlow) {
                // A mapping failure propagates to the collector.
                collector.emit(ResultMapper.toModel(value))
            }
        }
    }
}

/*
 * Sends a StringPair to the remote client's update stream as a ContributionPlan and returns that
 * stream's results converted to CacheRecord values; update only forwards to setPrefs.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.ContributionPlan
import app.model10.TaskFlow
import app.model5.StringPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateFlows(
    private val service: RemoteClient = RemoteClient())
{
    /**
     * With the pair ("x", "y"), the plan is built as ContributionPlan("y", "x"), the same reversal
     * that RequestFlows.query uses.
     */
    fun setPrefs(pair: StringPair): Flow<CacheRecord> {
        // The request takes the pair's values in reverse order.
        val dto = service.updateStream(ContributionPlan(pair.second, pair.first))
        return MappedUpdateFlow(dto)
    }

    /** [setPrefs] for the chosen pair, as the questionnaire view models submit it. */
    fun update(input: StringPair): Flow<CacheRecord> = setPrefs(input)

    private class MappedUpdateFlow(
        private val flow: Flow<TaskFlow>,
    ) : Flow<CacheRecord> {
        override suspend fun collect(collector: FlowCollector<CacheRecord>) {
            flow.collect(MappedUpdateCollector(collector))
        }

        private class MappedUpdateCollector(
            private val collector: FlowCollector<CacheRecord>,
        ) : FlowCollector<TaskFlow> {
            override suspend fun emit(value: TaskFlow) {
                // Nothing is filtered or deduplicated: each TaskFlow the update stream emits
                // yields exactly one CacheRecord, in the same order.
                collector.emit(ResultMapper.toModel(value))
            }
        }
    }
}

/*
 * Maps each item of RequestFlows2's root stream through ProfileMapper.toList to a RecordChecker,
 * one output per item, which CachedFlowHolder then shares.
 */
package app.flows

import app.api2.RequestFlows2
import app.mapping11.ProfileMapper
import app.records.RecordChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ValueSource(
    private val source: RequestFlows2 = RequestFlows2()
) {

    fun valueFlow(): Flow<RecordChecker> {
        return source.fetchRootStream().map { api ->
            ProfileMapper.toList(api)
        }
    }
}

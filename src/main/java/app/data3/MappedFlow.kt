/*
 * Exposes a RemotePage flow as a CacheRecord flow, and each collect runs the upstream into a new
 * MappingCollector.
 */
package app.data3

import app.consent.CacheRecord
import app.model10.RemotePage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val flow: Flow<RemotePage>) : Flow<CacheRecord> {
    override suspend fun collect(collector: FlowCollector<CacheRecord>) =
        flow.collect(MappingCollector(collector))
}

/*
 * Adapts a CacheRecord collector to accept RemotePage values, converting each one with
 * ResultMapper.toModel before passing it on.
 */
package app.data3

import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.RemotePage
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    private val collector: FlowCollector<CacheRecord>,
) : FlowCollector<RemotePage> {
    /**
     * Suspends until the downstream emit returns.
     */
    override suspend fun emit(value: RemotePage) =
        collector.emit(ResultMapper.toModel(value))
}

/*
 * Adapts a CacheRecord collector to take RemotePage values, converting each one with
 * ResultMapper.toModel before emitting it downstream.
 */
package app.data3

import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.RemotePage
import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(
    private val collector: FlowCollector<CacheRecord>,
) : FlowCollector<RemotePage> {
    override suspend fun emit(value: RemotePage) =
        collector.emit(ResultMapper.toModel(value))
}

/*
 * Adapts a CacheRecord collector to RemotePage input, converting each value with
 * ResultMapper.toModel and emitting it downstream.
 */
package app.data3

import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.RemotePage
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val collector: FlowCollector<CacheRecord>,
) : FlowCollector<RemotePage> {
    override suspend fun emit(value: RemotePage) =
        collector.emit(ResultMapper.toModel(value))
}

/*
 * Converts each FlowRequest emitted upstream into a Contract via StatementMapper and forwards it
 * to the wrapped downstream collector.
 */
package app.feed3

import app.contract.Contract
import app.mapping.StatementMapper
import app.model10.FlowRequest
import kotlinx.coroutines.flow.FlowCollector

class KeyMappingCollector(
    private val collector: FlowCollector<Contract>,
) : FlowCollector<FlowRequest> {
    override suspend fun emit(value: FlowRequest) {
        // An exception from the mapper or downstream propagates to the collecting coroutine.
        collector.emit(StatementMapper.toStatement(value))
    }
}

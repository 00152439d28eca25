/*
 * Casts each upstream value to ListResponse, maps every item through ListMapper and emits the
 * resulting list; a value of another type throws ClassCastException.
 */
package Db

import app.mapper10.ListMapper
import app.model10.ListResponse
import kotlinx.coroutines.flow.FlowCollector

class CardListCollector(
    private val collector: FlowCollector<List<Any?>>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as ListResponse)
            .items
            .map { ListMapper.toList(it) }
            .let { collector.emit(it) }
    }
}

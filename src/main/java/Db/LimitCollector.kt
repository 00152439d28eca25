/*
 * Casts each upstream value to FisDetailsWrapper, maps its fisDetails to an Identity with
 * AddressMapper and emits it; a value of another type throws ClassCastException.
 */
package Db

import app.billing.Identity
import app.model10.FisDetailsWrapper
import app.mapper10.AddressMapper
import kotlinx.coroutines.flow.FlowCollector

class LimitCollector(
    private val collector: FlowCollector<Identity>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as FisDetailsWrapper)
            .fisDetails
            .let { AddressMapper.mapAddress(it) }
            .let { collector.emit(it) }
    }
}

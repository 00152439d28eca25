/*
 * Casts each upstream value to ProductCardHolder, converts its productCard with AccountMapper and
 * emits the result; a value of another type throws ClassCastException.
 */
package Db

import app.billing.BookingDetail
import app.mapper10.AccountMapper
import app.model10.ProductCardHolder
import kotlinx.coroutines.flow.FlowCollector

class DeviceFlowCollector(
    private val collector: FlowCollector<BookingDetail>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as ProductCardHolder)
            .productCard
            .let { AccountMapper.toAccount(it) }
            .let { collector.emit(it) }
    }
}

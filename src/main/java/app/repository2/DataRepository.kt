/*
 * Requests rates for a currency amount's value and maps each result into a choice list.
 */
package app.repository2

import app.api2.RateApi
import app.finance.CurrencyAmount
import app.nav.model.ChoiceList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapping.ListMapper

class DataRepository(
    private val source: RateApi = RateApi()
) {
    /**
     * Only the amount's value is sent to the API, and each emitted rate result is mapped only as
     * the flow is collected.
     */
    fun observe(amount: CurrencyAmount): Flow<ChoiceList> = source.getRates(amount.value).map { r -> ListMapper.mapList(r) }

}

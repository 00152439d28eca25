package app.events3

import app.api2.RequestFlows3
import app.finance.CurrencyAmount
import app.model10.PinSigningLimitSetting
import conversion.DateConverter
import kotlinx.coroutines.flow.Flow

/**
 * Sends the PIN signing limit per day to the server.
 */
class EventSource(private val client: RequestFlows3 = RequestFlows3()) {

    /** Stores [amount] as the daily PIN signing limit; nothing is sent until the flow is collected. */
    fun sendEvent(amount: CurrencyAmount): Flow<Any?> =
        client.streamFourth(PinSigningLimitSetting(DateConverter.toMoney(amount)))
}

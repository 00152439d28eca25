/*
 * Chooses the API update call for a period from the frequency. ONETIME and MONTHLY each return
 * their own API flow. UNKNOWN is logged as a warning with the frequency name, and the caller gets
 * a one-element flow holding Unit.
 */
package app.flow7

import app.api2.ApiService3
import app.domain.Frequency
import app.logging.AppLog
import app.strings.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class HistoryFlows(
    private val api: ApiService3 = ApiService3()
) {
    fun fetchByPeriod(
        token: String,
        id: String,
        period: String,
        frequency: Frequency
    ): Flow<Any?> {
        return when (frequency) {
            Frequency.ONETIME -> api.putRawFlow(period, token, id)
            Frequency.MONTHLY -> api.putFlow(period, token, id)
            Frequency.UNKNOWN -> {
                AppLog.rootTree.warn(StringLookup.lookup(31764) + frequency.name)
                return flowOf(Unit)
            }
        }
    }
}

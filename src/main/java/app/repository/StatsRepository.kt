/*
 * Requests stats by posting a date range and filter type through BankApi to a path the caller
 * chooses.
 */
package app.repository

import app.api2.BankApi
import app.model10.TransactionFilter
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

class StatsRepository(
    private val api: BankApi = BankApi()
) {

    fun fetchStats(
        key: String,
        fromDate: LocalDate,
        untilDate: LocalDate,
        filterType: String
    ): Flow<*> {
        // The key is used directly as the request path, and the flow from postVoid is returned
        // unchanged.
        return api.postVoid(
            path = key,
            TransactionFilter(
                fromDate,
                untilDate,
                filterType
            )
        )
    }
}

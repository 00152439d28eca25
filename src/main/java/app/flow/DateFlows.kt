/*
 * Converts a LocalDate with toDateWrapper and posts it together with the client uuid, returning
 * the client's result unchanged.
 */
package app.flow

import app.account8.toDateWrapper
import app.api2.BankingApiClient
import java.time.LocalDate

class DateFlows(private val api: BankingApiClient = BankingApiClient()) {
    fun observeByDate(clientUuid: String, date: LocalDate) = api.postWithPayload(
        clientUuid, date.toDateWrapper()
    )
}

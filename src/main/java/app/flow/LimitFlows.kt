/*
 * Converts a DateFilter with toAccountHolder and sends it with the product uuid through
 * postWithBody, returning that call's result directly.
 */
package app.flow

import app.account8.toAccountHolder
import app.api2.BankingApiClient
import app.approval.DateFilter

class LimitFlows(private val api: BankingApiClient = BankingApiClient()) {
    fun observeLimits(productUuid: String, dateFilter: DateFilter) = api.postWithBody(
        productUuid, dateFilter.toAccountHolder()
    )
}

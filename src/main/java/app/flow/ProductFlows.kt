/*
 * Converts a DateFilter with toStatement and sends it with the account number through
 * postWithJson, returning the client's result unchanged.
 */
package app.flow

import app.account8.toStatement
import app.api2.BankingApiClient
import app.approval.DateFilter

class ProductFlows(private val api: BankingApiClient = BankingApiClient()) {
    fun observeProduct(accountNumber: String, dateFilter: DateFilter) = api.postWithJson(
        accountNumber, dateFilter.toStatement()
    )
}

/*
 * Passes a product uuid to postUnit and returns that call's result as is.
 */
package app.flow

import app.api2.BankingApiClient

class StatementFlows(private val api: BankingApiClient = BankingApiClient()) {
    fun observeStatements(productUuid: String) = api.postUnit(
        productUuid
    )
}

/*
 * Forwards a uuid to postNoBody and returns that call's result unchanged.
 */
package app.flow

import app.api2.BankingApiClient

class ClientFlows(private val api: BankingApiClient = BankingApiClient()) {
    fun observeClients(uuid: String) = api.postNoBody(
        uuid
    )
}

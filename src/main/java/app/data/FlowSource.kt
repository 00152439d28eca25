/*
 * Submits a string list, wrapped as AccountList, through an ApiClient.
 */
package app.data

import app.api2.ApiClient
import app.model10.AccountList

class FlowSource(
    private val client: ApiClient = ApiClient()
) {
    fun collect(list: List<String>) = client.submit(AccountList(list))
}

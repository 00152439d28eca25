/*
 * Wraps a list of product visibility entries in an AccountList and submits it through the API
 * client.
 */
package app.data

import app.api2.ApiClient
import app.model10.AccountList
import app.model10.ProductVisibility

class FlowSource(
    private val client: ApiClient = ApiClient()
) {
    fun collect(list: List<ProductVisibility>) = client.submitAccountList(AccountList(list))
}

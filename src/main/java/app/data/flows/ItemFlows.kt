/*
 * Exposes a single account as a flow by fetching the resource for the given id and mapping each
 * emission through AccountMapper.toAccount.
 */
package app.data.flows

import app.account6.Account
import app.api2.ApiClient
import app.mapping14.AccountMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ItemFlows(
    private val repository: ApiClient = ApiClient(),
) {
    fun observeItem(id: String): Flow<Account> =
        repository.fetchResource(serviceId = id).map { AccountMapper.toAccount(it) }
}

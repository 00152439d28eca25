/*
 * Turns the API client's resource stream for one id into a stream of Account values, mapping each
 * emission as it arrives.
 */
package app.data.flows

import app.account6.Account
import app.api2.ApiClient
import app.mapping14.AccountMapper
import app.model10.EntityModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ItemFlows(
    private val repository: ApiClient = ApiClient(),
) {
    /**
     * Each emission is cast to EntityModel, so any other type throws ClassCastException inside the
     * flow.
     */
    fun observeItem(id: String): Flow<Account> =
        repository.fetchResource(id).map { AccountMapper.toAccount(it as EntityModel) }
}

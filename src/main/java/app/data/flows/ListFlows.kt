/*
 * Exposes the API client's list stream as a stream of account overview lists.
 */
package app.data.flows

import app.account6.Account
import app.api2.ApiClient
import app.mapping14.AccountMapper
import app.model10.AccountList3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ListFlows(
    private val repository: ApiClient = ApiClient(),
) {
    /**
     * Each emitted list must be an AccountList3; every entry goes through toOverview, and an empty
     * list emits an empty list.
     */
    fun observeList(): Flow<List<Account>> =
        repository.fetchList().map { list -> (list as AccountList3).accounts.map { AccountMapper.toOverview(it) } }
}

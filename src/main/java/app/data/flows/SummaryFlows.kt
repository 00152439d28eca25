/*
 * Exposes the accounts of each fetched status as a flow, mapping every entry through
 * AccountMapper.toAccount.
 */
package app.data.flows

import app.account6.Account
import app.api2.ApiClient
import app.mapping14.AccountMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SummaryFlows(
    private val repository: ApiClient = ApiClient(),
) {
    fun observeSummary(): Flow<List<Account>> =
        repository.fetchStatus().map { it.accounts.map { dto -> AccountMapper.toAccount(dto) } }
}

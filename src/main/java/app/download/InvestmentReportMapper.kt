/*
 * Adapts an ItemRepository into a function that maps an account to a flow of its search results,
 * keyed by the account id.
 */
package app.download

import app.account6.Account
import app.repository.ItemRepository
import app.result.Result2 as ResultState
import kotlinx.coroutines.flow.Flow

class InvestmentReportMapper(private val repository: ItemRepository) :
    (Account) -> Flow<List<*>> {
    fun toFlow(account: Account): Flow<List<Any>> {
        return repository.search(account.id)

    }

    override fun invoke(account: Account): Flow<List<*>> {
        return toFlow(account)
    }
}

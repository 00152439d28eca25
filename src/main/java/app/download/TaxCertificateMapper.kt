/*
 * Adapts a SearchRepository into a function that maps an account to a flow of its tax certificate
 * lists, fetched by account id.
 */
package app.download

import app.account6.Account
import app.repository.SearchRepository
import app.result.Result2 as ResultState
import kotlinx.coroutines.flow.Flow

class TaxCertificateMapper(private val repository: SearchRepository) :
    (Account) -> Flow<List<*>> {
    fun toFlow(account: Account): Flow<List<Any>> {
        return repository.fetch(account.id)

    }

    override fun invoke(account: Account): Flow<List<*>> {
        return toFlow(account)
    }
}

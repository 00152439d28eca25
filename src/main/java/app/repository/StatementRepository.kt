package app.repository

import app.api2.BankApi
import app.data4.UriDateCount
import app.mapper12.toResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StatementRepository(
    private val api: BankApi = BankApi()
) {

    /**
     * Lists the statements of [accountId] through BankApi.listItems, with [year] as its one
     * numeric query value, and maps each record to its download link. Nothing runs until the flow
     * is collected.
     */
    fun loadStatements(accountId: String, year: Int): Flow<List<UriDateCount>> =
        api.listItems(accountId, year, null, null, null)
            .map { record -> record.statements.map { toResource(it, accountId) } }
}

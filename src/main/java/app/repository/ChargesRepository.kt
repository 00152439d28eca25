package app.repository

import app.api2.BankApi
import app.data4.UriRank
import app.mapper12.toPages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChargesRepository(
    private val api: BankApi = BankApi()
) {

    /**
     * Lists the charges overviews of [accountId] through BankApi.getKeyDetails and maps the page
     * list to one download link per page. Nothing runs until the flow is collected.
     */
    fun loadCharges(accountId: String): Flow<List<UriRank>> =
        api.getKeyDetails(accountId)
            .map { pages -> toPages(pages, accountId) }
}

package app.repository

import app.account3.NamePair
import app.api2.ItemApi
import app.mapping8.ItemListMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BankAccountRepository(
    private val api: ItemApi = ItemApi()
) {

    /**
     * Lists the payment reasons for [query] as name and id pairs through ItemListMapper. Nothing
     * runs until the flow is collected.
     */
    fun load(query: String): Flow<List<NamePair>> =
        api.searchItems(query).map { ItemListMapper.mapContactList(it) }
}

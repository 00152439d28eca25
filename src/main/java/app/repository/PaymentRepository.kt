package app.repository

import app.account3.Outcome
import app.api2.ItemApi
import app.mapping8.PartyListMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PaymentRepository(
    private val api: ItemApi = ItemApi()
) {

    /**
     * Fetches the payment reason [id] and maps its fraud warning blocks through PartyListMapper.
     * Nothing runs until the flow is collected.
     */
    fun load(id: String): Flow<List<Outcome>> =
        api.fetchItems(id).map { PartyListMapper.mapContactItems(it) }
}

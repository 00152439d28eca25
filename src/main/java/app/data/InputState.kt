package app.data

import app.api2.ApiFlows
import app.model10.TxIdList
import kotlinx.coroutines.flow.Flow

class InputState(
    private val api: ApiFlows = ApiFlows()
) {

    /**
     * Authorises the rejected payment [txId] again through ApiFlows.updateItem, sent as a
     * one-entry id list. Emits Unit once the bank accepts it.
     */
    fun load(txId: String): Flow<Unit> = api.updateItem(TxIdList(listOf(txId)))
}

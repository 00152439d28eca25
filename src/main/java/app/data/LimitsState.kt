package app.data

import app.api2.ApiFlows
import kotlinx.coroutines.flow.Flow

class LimitsState(
    private val api: ApiFlows = ApiFlows()
) {

    /**
     * Deletes the rejected payment [txId] through ApiFlows.removeByKey. Emits Unit once the bank
     * accepts it.
     */
    fun load(txId: String): Flow<Unit> = api.removeByKey(txId)
}

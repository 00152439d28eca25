package app.data

import app.api2.ApiFlows
import app.mapping10.toEntryGroups
import app.party.PartyRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RecipientService(
    private val api: ApiFlows = ApiFlows()
) {

    /**
     * The rejected payments from ApiFlows.loadStatus, one record per account; an answer with no
     * list gives an empty one. Nothing runs until the flow is collected.
     */
    fun load(): Flow<List<PartyRecord>> =
        api.loadStatus().map { toEntryGroups(it).orEmpty() }
}

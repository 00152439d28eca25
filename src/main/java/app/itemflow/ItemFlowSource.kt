package app.itemflow

import app.api2.RequestFlow
import app.model10.PersonList2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import brisabex.ProfileMapper

/**
 * Flow-based source for items.
 * Wraps RequestFlow and maps every emitted response to a list of profiles.
 */
class ItemFlowSource(
    private val source: RequestFlow = RequestFlow()
) {

    /**
     * Each response from fetch() becomes one list with one profile per wrapper, so an empty
     * persons list emits an empty list.
     */
    fun observeItems(): Flow<List<*>> {
        return source.fetch().map { response: PersonList2 ->
            response.persons.map { wrapper ->
                ProfileMapper.toProfile(wrapper)
            }
        }
    }
}

/*
 * Returns PageApi.savePage's flow for the key, saving a StatusHolder set to UnknownStatus.
 */
package app.flows3

import app.api2.PageApi
import app.model10.StatusHolder
import kotlinx.coroutines.flow.Flow

class ByMessageFlows(private val api: PageApi = PageApi()) {
    fun observeMessage(key: String): Flow<*> =
        api.savePage(key, StatusHolder(StatusHolder.Status.UnknownStatus))
}

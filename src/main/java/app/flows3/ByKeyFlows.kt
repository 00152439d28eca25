/*
 * Exposes the untyped flow that PageApi.removePage returns for a key, unchanged.
 */
package app.flows3

import app.api2.PageApi
import kotlinx.coroutines.flow.Flow

class ByKeyFlows(private val api: PageApi = PageApi()) {
    fun observeByKey(key: String): Flow<*> = api.removePage(key)
}

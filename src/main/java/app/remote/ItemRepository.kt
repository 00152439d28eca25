/*
 * Forwards an item id to postResource and returns that untyped flow.
 */
package app.remote

import app.api2.ApiRequests3
import kotlinx.coroutines.flow.Flow

class ItemRepository(private val api: ApiRequests3 = ApiRequests3()) {

    fun fetchItem(itemId: String): Flow<Any> = api.postResource(itemId)
}

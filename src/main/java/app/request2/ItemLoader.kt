/*
 * Passes an item id to the client's delete call and returns that call's result unchanged.
 */
package app.request2

import app.api2.RequestFlows

class ItemLoader(private val client : RequestFlows = RequestFlows()) {
    fun load(id: String) =  client.delete(id)
}

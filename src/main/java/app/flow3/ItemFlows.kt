/*
 * Passes an item's code as user and its title as folder to source.delete.
 */
package app.flow3

import app.api2.ApiRequests
import app.settings6.SettingItem

class ItemFlows(private val source: ApiRequests = ApiRequests()) {
    fun itemsFor(item: SettingItem) = source.delete(
            user = item.code,
            folder = item.title
        )
}

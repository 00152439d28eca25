/*
 * Lists pages for one filter value, passing no kind, and maps each emitted response into a
 * NotificationFeed with ResponseMapper.
 */
package app.flows3

import app.api2.PageApi
import app.api2.StringEnumValue
import app.banner.NotificationFeed
import chat.mapper.ResponseMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ByFilterFlows(private val api: PageApi = PageApi()) {
    fun observeFilter(value: StringEnumValue): Flow<NotificationFeed> =
        api.listPages(null, value).map { ResponseMapper.mapResponse(it) }
}

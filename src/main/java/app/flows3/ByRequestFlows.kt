/*
 * Lists pages for both a kind and a value, and maps each emitted response into a NotificationFeed
 * with ResponseMapper.
 */
package app.flows3

import app.api2.PageApi
import app.api2.StringEnum
import app.api2.StringEnumValue
import app.banner.NotificationFeed
import chat.mapper.ResponseMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ByRequestFlows(private val api: PageApi = PageApi()) {
    fun observeRequest(kind: StringEnum, value: StringEnumValue): Flow<NotificationFeed> =
        api.listPages(kind, value).map { ResponseMapper.mapResponse(it) }
}

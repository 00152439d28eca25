/*
 * Sends a setting item through put2 under its code and title, then reduces the returned contact
 * flow to contact ids, one per contact, as the wrapper is collected.
 */
package app.flow3

import app.api2.ApiRequests
import app.model10.ContactRef
import app.settings6.SettingItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.dto.ItemMapper

class ProgressFlows(private val source: ApiRequests = ApiRequests()) {
    private class ProgressFlow(private val flow: Flow<ContactRef>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(ProgressCollector(collector))
        }
        private class ProgressCollector(private val collector: FlowCollector<String>) : FlowCollector<ContactRef> {
            override suspend fun emit(value: ContactRef) {
                // Other fields of each contact are dropped.
                collector.emit(value.contactId)
            }
        }
    }
    /**
     * put2 is called at once, but ids flow only on collection.
     */
    fun progressFor(item: SettingItem): Flow<String> {
        return ProgressFlow(
            source.put2(
                user = item.code,
                folder = item.title,
                ItemMapper.toRemoteItem(item)
            )
        )
    }
}

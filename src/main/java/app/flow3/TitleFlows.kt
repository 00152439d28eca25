/*
 * Posts an item header under its title and turns the returned contact flow into contact ids, each
 * emitted as the wrapper is collected.
 */
package app.flow3

import app.api2.ApiRequests
import app.model10.ContactRef
import app.settings6.ItemHeader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.dto.RequestMapper

class TitleFlows(private val source: ApiRequests = ApiRequests()) {
    private class TitleFlow(private val flow: Flow<ContactRef>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(TitleCollector(collector))
        }
        private class TitleCollector(private val collector: FlowCollector<String>) : FlowCollector<ContactRef> {
            override suspend fun emit(value: ContactRef) {
                collector.emit(value.contactId)
            }
        }
    }
    fun titleFlow(header: ItemHeader): Flow<String> {
        // post runs when titleFlow is called, with the header's title as user and its mapped
        // request as value; ids arrive only on collection.
        return TitleFlow(
            source.post(
                user = header.title,
                value = RequestMapper.toRemoteRequest(header)
            )
        )
    }
}

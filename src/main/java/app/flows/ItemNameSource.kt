/*
 * Exposes the status field of each item from RequestFlows2's fetchGetStream as a stream of
 * strings.
 */
package app.flows

import app.api2.RequestFlows2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ItemNameSource(
    private val source: RequestFlows2 = RequestFlows2()
) {

    fun nameFlow(): Flow<String> {
        return source.fetchGetStream().map { it.status }
    }
}

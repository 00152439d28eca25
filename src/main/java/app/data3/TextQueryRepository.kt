/*
 * Passes the query text to the client's poll stream and exposes the pages as CacheRecord values
 * through MappedFlow.
 */
package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import kotlinx.coroutines.flow.Flow

class TextQueryRepository(private val service: RemoteClient = RemoteClient()) {
    fun query(text: String): Flow<CacheRecord> =
        MappedFlow(service.pollStream(text))
}

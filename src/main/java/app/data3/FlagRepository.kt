/*
 * Turns a Boolean into a SameAddressFlag request for the client's report stream and converts the
 * resulting pages through FlagFlow.
 */
package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.model10.SameAddressFlag
import kotlinx.coroutines.flow.Flow

class FlagRepository(private val service: RemoteClient = RemoteClient()) {
    fun watchFlag(enabled: Boolean): Flow<CacheRecord> =
        FlagFlow(service.reportStream(SameAddressFlag(enabled)))
}

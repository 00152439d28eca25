/*
 * Converts a Receipt with PersonMapper.toPerson, requests the client's block stream with it, and
 * maps the pages to CacheRecord through RequestFlow.
 */
package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.receipt.Receipt
import app.simulation.mapper.PersonMapper
import kotlinx.coroutines.flow.Flow

class RequestRepository(private val service: RemoteClient = RemoteClient()) {
    fun observe(obligationId: Receipt): Flow<CacheRecord> =
        RequestFlow(service.blockStream(PersonMapper.toPerson(obligationId)))
}

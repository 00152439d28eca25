package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.SecurityAnswer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BookingKind(private val service: RemoteClient = RemoteClient()) {
    /**
     * Sends [answer] as the response to the memorable (security) question. Each page yields one
     * record.
     */
    fun request(answer: String): Flow<CacheRecord> =
        service.loginStream(SecurityAnswer(answer))
            .map { ResultMapper.toModel(it) }
}

/*
 * Sends one boolean flag to the client's follow stream and maps each emitted item to a cache
 * record, which may be null.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.BooleanFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FlagQuery(
    private val client: RemoteClient = RemoteClient(),
) {

    fun query(
        and: Boolean,
    ): Flow<CacheRecord?> {
        return client.followStream(BooleanFlag(answer = and)).map { ResultMapper.toModel(it) }
    }
}

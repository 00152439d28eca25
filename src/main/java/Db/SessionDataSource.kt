/*
 * Converts a limit channel to a limit type with RecordMapper and sends a delete for that type
 * under the id, returning the client's flow.
 */
package Db

import app.api2.ResourceApiClient
import app.billing.CardLimitConfig
import app.mapper10.RecordMapper
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class SessionDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeSessions(
        id: UUID,
        channel: CardLimitConfig.LimitChannel,
    ): Flow<Any> {
        val type = RecordMapper.toLimitType(channel)
        return source.deleteItem(id, type)
    }
}

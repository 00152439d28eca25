/*
 * Converts a limit scope into a record with RecordMapper and posts it for the id, returning the
 * client's flow without mapping it.
 */
package Db

import app.api2.ResourceApiClient
import app.billing.CardLimitConfig
import app.mapper10.RecordMapper
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class TransactionDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeTransactions(
        id: UUID,
        scope: CardLimitConfig.LimitScope,
    ): Flow<Any> {
        val item = RecordMapper.toRecord(scope)
        return source.postPage(id, item)
    }
}

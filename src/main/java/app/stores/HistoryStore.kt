package app.stores

import app.api2.BankingFlows
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Cancels the payment through [BankingFlows.postWithoutBodyAlt] and emits the URI to return to.
 */
class HistoryStore(private val client: BankingFlows = BankingFlows()) {
    fun observe(): Flow<URI> = client.postWithoutBodyAlt().map { it.uri }
}

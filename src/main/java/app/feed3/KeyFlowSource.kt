/*
 * Exposes the getItem stream for one key as Contract values.
 */
package app.feed3

import app.api2.TransactionApi
import app.contract.Contract
import kotlinx.coroutines.flow.Flow

/** Observes statements from [TransactionApi]. */
class KeyFlowSource(
    private val source: TransactionApi = TransactionApi(),
) {
    /**
     * Mapping to Contract happens only while the returned flow is collected.
     */
    fun observeKey(keyId: String): Flow<Contract> =
        KeyMappingFlow(source.getItem(keyId))
}

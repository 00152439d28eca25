/*
 * Serializable wrapper holding the txBatchIds strings as a single list.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TxBatchIds(
    val txBatchIds: List<String>
)

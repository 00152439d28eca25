/*
 * Serializable wrapper holding TransferRequest2 entries under the transactions key.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TransactionList(
    val transactions: List<TransferRequest2>

    )

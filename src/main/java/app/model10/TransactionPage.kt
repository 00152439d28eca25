/*
 * Holds one serializable page of transactions, with every other field optional and defaulting to
 * null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TransactionPage(
    val transactions: List<Transaction2>,
    val productId: String? = null,
    val edges: CardDto? = null,
    val count: Int? = null,
)

/*
 * Serializable wrapper for an optional transaction, null when the field is absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
data class TransactionDetailsHolder(val transactionDetails: Transaction? = null)

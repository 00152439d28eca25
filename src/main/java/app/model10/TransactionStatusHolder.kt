/*
 * Wraps one TransactionStatus, serialized through a contextual serializer supplied at runtime.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TransactionStatusHolder(
    @Contextual val transactionStatus: TransactionStatus
)

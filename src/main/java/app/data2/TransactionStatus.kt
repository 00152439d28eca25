/*
 * Serializable request status; its java.util.UUID field needs UuidSerializer, as
 * kotlinx.serialization has no built-in one.
 */
package app.data2

import api.client.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class TransactionStatus(
    val type: ActionType,
    @Serializable(with = UuidSerializer::class) val requestUUID: UUID,
    val state: String?,
    val isCrossChannel: Boolean
)

/*
 * Serializable account record; its end date needs a contextual serializer registered at runtime,
 * and accountName defaults to null.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AccountSummary(
    val accountNumber: String,
    @Contextual val accountEndDate: LocalDate,
    val anticipatedBalance: Amount,
    val interestEarned: Amount,
    val accountName: String? = null,
)

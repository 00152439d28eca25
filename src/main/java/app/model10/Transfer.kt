/*
 * Serializable transfer record in which both message fields are optional, while counterAccountType
 * is resolved through a contextual serializer supplied at runtime.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Transfer(
    val name: String,
    val account: Account3,
    val amount: Money,
    val recurringDetails: RecurringSchedule,
    val freeDescription: String? = null,
    val structuredMessage: String? = null,
    @Contextual
    val counterAccountType: Label9? = null
)

/*
 * Serializable term deposit data with an optional, contextually serialized interest payment
 * method.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TermDeposit (
    val counterAccountProductUUID: String,
    val termDurationInMonths: Int,
    val amount: Money,
    @Contextual val interestPaymentMethod: Filter? = null
)

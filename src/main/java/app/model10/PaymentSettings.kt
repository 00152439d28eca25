/*
 * Serializable settings with one flag that decoding requires, having no default.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSettings(
    val allowForeignPayments: Boolean
)

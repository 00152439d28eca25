/*
 * Serializable pair of an informal customer name and an email-present flag.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CustomerInfo(
    val informalCustomerName: String,
    val hasEmail: Boolean,
)

/*
 * Serializable entry: a required invoice item plus an optional type and explanation link.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountEntry2(
    val infoItem: InvoiceItem,
    val type: String? = null,
    val explanation: Link? = null
)

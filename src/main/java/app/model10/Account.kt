/*
 * Serializable account record holding identifiers, an IBAN and a Money balance.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Account(val productId: String, val name: String, val iban: String, val balance: Money)

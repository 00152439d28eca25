/*
 * Serializable record pairing a counter bank's name with its postal address.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class CounterBank(public val counterBankName: String, public val counterBankAddress: PostalAddress,)

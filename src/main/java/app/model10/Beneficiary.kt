/*
 * Serializable payee record keyed by product id; toString joins each field between text fragments
 * from StringLookup.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class Beneficiary(
    val productId: String,
    val name: String,
    val iban: String
) { override fun toString() =StringLookup.decode(7480)+productId+StringLookup.decode(7481)+name+StringLookup.decode(7482)+iban+StringLookup.decode(7483) }

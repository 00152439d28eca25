/*
 * Serializable sell-order payload whose fields all default to null, so callers may set any subset
 * of them.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class SellOrderRequest(
    val grossAmount: Amount? = null,
    val quantity: Quantity? = null,
    val costs: List<Section3>? = null,
    val confirmation: List<Section3>? = null,
    val sellAll: Boolean? = null
) {
    /**
     * A null field prints as the text null between the StringLookup.a pieces, so sellAll = null
     * contributes null.
     */
    override fun toString(): String =
        StringLookup.a(29697) + grossAmount + StringLookup.a(29698) + quantity + StringLookup.a(29699) + costs +
            StringLookup.a(29700) + confirmation + StringLookup.a(29701) + sellAll + StringLookup.a(29702)
}

/*
 * Serializable report with an id, a name, a total Amount and an optional Percentage that decodes
 * to null when absent; toString joins lookup strings with each field.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class Report2(
    val id: String,
    val name: String,
    val totalValue: Amount,
    val performance: Percentage? = null,
) {
    override fun toString(): String {
        return StringLookup.get(23375) + id + StringLookup.get(23376) + name + StringLookup.get(23377) +
            totalValue + StringLookup.get(23378) + performance + StringLookup.get(23379)
    }
}

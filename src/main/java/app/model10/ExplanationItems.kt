/*
 * Holds a serializable list of integer items and an optional link. It compares by value over both
 * fields and renders them between lookup strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class ExplanationItems(
    val items: List<Int>,
    val explanationLinkUrl: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExplanationItems) return false

        if (items != other.items) return false
        if (explanationLinkUrl != other.explanationLinkUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Empty items with no link hash to 31 * 1 + 0 = 31, because an empty list hashes to 1.
        var result = items.hashCode()
        result = 31 * result + (explanationLinkUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.get(4504) + items + StringLookup.get(4505) + explanationLinkUrl + StringLookup.get(4506)
    }
}

/*
 * Serializable section that pairs a header string with its item list and is compared and hashed by
 * both.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class Section2(
    val header: String,
    val items: List<ItemInfo>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Section2) return false

        if (header != other.header) return false
        // List equality is element by element and depends on order, so the same items in a
        // different order make two sections unequal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(30259) + header + StringLookup.get(30260) + items + StringLookup.get(30261)
    }
}

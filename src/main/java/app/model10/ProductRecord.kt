/*
 * Describes a product entry with a required count and contact list, plus an optional id, name,
 * reference and edges that default to null when absent from serialized input. Equality, hashing
 * and the text form each go through the six fields in the same order.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class ProductRecord(
    public val count: Int,
    public val contacts: List<Contact>,
    public val productId: String? = null,
    public val name: String? = null,
    public val reference: String? = null,
    public val edges: CardDto? = null,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductRecord) return false

        if (count != other.count) return false
        // Lists compare element by element, so the same contacts in a different order make two
        // records unequal.
        if (contacts != other.contacts) return false
        if (productId != other.productId) return false
        if (name != other.name) return false
        if (reference != other.reference) return false
        if (edges != other.edges) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + contacts.hashCode()
        // A null field adds 0, so null and a value whose hash is 0 hash alike, while equals still
        // tells them apart.
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (edges?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String =
        StringLookup.get(7809) + count + StringLookup.get(7810) + contacts + StringLookup.get(7811) + productId +
            StringLookup.get(7812) + name + StringLookup.get(7813) + reference + StringLookup.get(7814) + edges +
            StringLookup.get(7815)
}

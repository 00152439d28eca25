/*
 * Holds one serializable product offer: identifiers, a market account type serialized through a
 * contextual serializer, and an optional request card. Equality and hashing compare all five
 * fields, so two offers match only when every field matches.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ProductOffer(
    val productId: String,
    val name: String,
    val reference: String,
    @Contextual val market: AccountType,
    val requestCard: RequestCard? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductOffer) return false
        if (productId != other.productId) return false
        if (name != other.name) return false
        if (reference != other.reference) return false
        if (market != other.market) return false
        if (requestCard != other.requestCard) return false
        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + market.hashCode()
        // A null requestCard adds 0, which keeps the hash in step with equals, where two null
        // cards count as equal.
        result = 31 * result + (requestCard?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Interleaves each field with looked-up separator strings, and a null requestCard prints
        // as null.
        return StringLookup.get(52729) + productId + StringLookup.get(52730) + name + StringLookup.get(52731) +
            reference + StringLookup.get(52732) + market + StringLookup.get(52733) + requestCard +
            StringLookup.get(52734)
    }
}

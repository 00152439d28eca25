/*
 * Holds a product id, a closable flag and an account state, and gives them value-based equality,
 * hashing and a text form built from looked-up string pieces.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class ClosableAccount(
    public val productId: String,
    public val isClosable: Boolean,
    @Contextual
    public val accountState: DetectionInput,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosableAccount) return false

        if (productId != other.productId) return false
        if (isClosable != other.isClosable) return false
        if (accountState != other.accountState) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (if (isClosable) 1 else 0)
        result = 31 * result + accountState.hashCode()
        return result
    }

    public override fun toString(): String =
        StringLookup.get(7862) + productId + StringLookup.get(7863) + isClosable + StringLookup.get(7864) +
            accountState + StringLookup.get(7865)
}

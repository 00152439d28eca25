/*
 * Wraps a product id string as a serializable value that is compared, hashed and printed by that
 * string alone, which stays private to the class.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class ProductId(private val productId: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductId) return false
    if (productId != other.productId) return false
    return true
  }

  override fun hashCode(): Int = productId.hashCode()

  override fun toString(): String = StringLookup.get(40501) + productId + StringLookup.get(40502)
}

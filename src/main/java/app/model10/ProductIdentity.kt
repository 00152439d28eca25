/*
 * Serializable wrapper that carries a single product id string as its own typed value.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ProductIdentity(
    val productId: String
)

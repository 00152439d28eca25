/*
 * Serializable request naming a product, with an optional IBAN flag that defaults to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
internal data class ProductRequest2(
    val productId: String,
    val addIbanToProfile: Boolean? = null,
)

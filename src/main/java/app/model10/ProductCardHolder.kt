/*
 * Wraps a single ProductCard in a serializable object under the productCard field.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable data class  ProductCardHolder (
    val productCard: ProductCard)

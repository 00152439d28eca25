/*
 * Wraps the list of product cards carried in one serialized response.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ProductCardsResponse(
    val productCards: List<ProductCards>
)

/*
 * Serializable product bundle keyed by productId; edges and orders default to null, so decoded
 * input may omit them.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class ProductBundle(public val productId: String, public val edges: CardDto? = null, public val orders: List<FundOrder>? = null)

/*
 * Holds a product's active and cancelled mandates; all three fields are required when decoding.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ProductMandates(val productId: String,
                           val activeMandates: List<CollectionAccount>,
                           val cancelledMandates: List<CollectionAccount>
)

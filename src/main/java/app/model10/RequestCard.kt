/*
 * Serializable card request; each Permission needs a contextual serializer in the module, and name
 * is optional.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RequestCard(
    val shippingAddress: ShippingAddress,
    val phoneNumber: String,
    val fee: Amount,
    val permissions: List<@Contextual Permission>,
    val name: String? = null
)

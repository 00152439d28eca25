/*
 * Serializable product record whose productGroup, permission entries and index use contextual
 * serializers, which the SerializersModule in use must supply; a missing name or index decodes as
 * null.
 */
package app.model10

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ProductItem (
    val productId: String,
    @Contextual
    val productGroup: ProductCategory,
    val groupName: String,
    val reference: String,
    val hidden: Boolean,
    val permissions: List<@Contextual StatusCode>,
    val name: String? = null,
    @Contextual
    val index: BigDecimal? = null)

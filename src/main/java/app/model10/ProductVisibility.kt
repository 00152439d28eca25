/*
 * Records whether a product is hidden, plus an optional BigDecimal index that needs a contextual
 * serializer registered at runtime.
 */
package app.model10

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class ProductVisibility(
    public val productId: String,
    public val hidden: Boolean,
    @Contextual public val index: BigDecimal?=null,
)

package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Contextual fields need FundType and ConsentValue serializers registered in the serializers module
 * at runtime.
 */
@Serializable
public data class CheckoutItem(
    public val itemDetails: TransferRequest,
    @Contextual
    public val type: FundType,
    public val hasAction: Boolean,
    public val canDelete: Boolean,
    @Contextual
    public val actionType: ConsentValue? = null,
    public val hint: String? = null,
)

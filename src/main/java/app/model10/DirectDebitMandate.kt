/*
 * Serializable mandate record where only creditorTradeName is optional; sequenceType is encoded
 * through a contextual serializer the format must supply.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DirectDebitMandate(
    @Contextual
    val sequenceType: StringValue,
    val amendment: Boolean,
    val creditorName: String,
    val merchantUrl: String,
    val deepLink: String,
    val creditorTradeName: String? = null,
)

/*
 * Holds one fund order as a serializable value with four required strings and a frequency; every
 * other field is nullable and defaults to null, so input that leaves those keys out still decodes.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class FundOrder(
    val orderId: String,
    val orderType: String,
    val fundId: String,
    val fundName: String,
    @Contextual val frequency: Frequency2,
    @Contextual val orderDate: LocalDate? = null,
    val orderState: String? = null,
    val note: String? = null,
    val orderDetails: List<Section3>? = null,
    val amount: Amount? = null,
    val quantity: Quantity? = null,
    val cancelAllowed: Boolean? = null,
    val dayOfMonth: Int? = null,
    val statementAccessToken: String? = null
)

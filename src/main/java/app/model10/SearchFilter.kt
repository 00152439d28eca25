package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The order body that [RecurringOrder] carries, plus quantity, the all-or-none flag and a
 * comment. fundId and frequency must be present; the other keys may be absent and decode as null.
 */
@Serializable
data class SearchFilter(
    val fundId: String,
    @Contextual
    val frequency: StringValue5,
    val amount: Money? = null,
    val price: TextHolder? = null,
    val quantity: Int? = null,
    val allOrNone: Boolean? = null,
    val comment: String? = null
)

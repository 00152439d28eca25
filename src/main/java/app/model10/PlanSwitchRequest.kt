/*
 * Serializable plan-switch request for an account; its date needs a contextual serializer.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PlanSwitchRequest(
    @Contextual
    val desiredSwitchDate: LocalDate,
    val account: Account3,
)

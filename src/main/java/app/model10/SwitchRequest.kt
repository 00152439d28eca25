/*
 * Serializable account switch request. The date and URI fields need contextual serializers
 * registered in the format's serializers module.
 */
package app.model10

import java.net.URI
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SwitchRequest(
    @Contextual val desiredSwitchDate: LocalDate,
    val oldAccount: Account3,
    val informOldBank: Boolean,
    @Contextual val termsAndConditionsUrl: URI,
    val newAccount: Account3? = null,
)

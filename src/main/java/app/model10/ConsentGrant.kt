/*
 * Serializable consent record. Its contextual fields need serializers registered in the format's
 * serializers module, and beginDate defaults to null.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ConsentGrant(
    @Contextual
    val type: AccessType,
    @Contextual
    val state: AccessState,
    val permissions: List<@Contextual Permission>,
    val beginDate: @Contextual LocalDate? = null
)

/*
 * Serializable authorization with type, state, permissions, a required maximum end date and an
 * optional end date, null when omitted.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Each Contextual field needs a serializer registered in the serializers module.
 */
@Serializable
public data class Authorization(
    @Contextual val type: StringValue15,
    @Contextual val state: AccessState,
    @Contextual val maxEndDate: LocalDate,
    val permissions: List<@Contextual Permission>,
    @Contextual val endDate: LocalDate? = null,
)

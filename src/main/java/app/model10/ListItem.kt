/*
 * Serializable dated entry; LocalDate needs a contextual serializer supplied by the serializers
 * module.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ListItem(
    val id: String,
    @Contextual val date: LocalDate,
    val followNumber: Int,
)

/*
 * Serializable metadata for an uploaded file; uploadDate needs a LocalDate serializer registered
 * contextually.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UploadedFile(
    val fileId: String,

    @Contextual
    val uploadDate: LocalDate,

    val fileName: String,

    val canBeRemoved: Boolean
)

/*
 * Serializable pointer to a stored document, optionally linked to a request.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Both UUIDs are Contextual, so serialization needs a UUID serializer registered in its module.
 */
@Serializable
data class DocumentReference(
    @Contextual
    private val documentUUID: UUID,
    private val fileName: String,
    @Contextual
    private val documentRequestUUID: UUID? = null
)

/*
 * Links a contract document UUID to its name for serialization.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The UUID field needs a contextual serializer registered at runtime.
 */
@Serializable
data class ContractDocument(@Contextual val contractDocumentUUID: UUID, val documentName: String)

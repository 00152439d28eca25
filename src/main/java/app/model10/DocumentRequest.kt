/*
 * Holds a serializable document request made of a UUID, a ProtocolValue type and a description,
 * compared by value. The UUID and the type are marked @Contextual, so their serializers must come
 * from the serialization module at run time.
 */
package app.model10

import app.strings.StringLookup
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class DocumentRequest(
    @Contextual
    val documentRequestUUID: UUID,
    @Contextual
    val documentType: ProtocolValue,
    val description: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentRequest)
            return false
        if (documentRequestUUID != other.documentRequestUUID)
            return false
        if (documentType != other.documentType)
            return false
        if (description != other.description)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = documentRequestUUID.hashCode()
        // Mixes the fields with a factor of 31 over the same three fields that equals checks, so
        // equal requests hash alike.
        result = 31 * result + documentType.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(30143) + documentRequestUUID + StringLookup.get(30144) + documentType +
            StringLookup.get(30145) + description + StringLookup.get(30146)
    }

}

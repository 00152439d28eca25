/*
 * Serializable pairing of a party's UUID with its list of action requests, compared and hashed by
 * both fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class PartyActions(
    @Contextual private val partyUUID: UUID,
    private val cddActions: List<ActionRequest>
) {
    
    override fun toString(): String =
        StringLookup.get(34881) + partyUUID + StringLookup.get(34882) + cddActions + StringLookup.get(34883)
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyActions) return false
        if (partyUUID != other.partyUUID) return false
        return cddActions == other.cddActions
    }
    
    override fun hashCode(): Int = partyUUID.hashCode() * 31 + cddActions.hashCode()
}

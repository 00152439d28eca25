/*
 * Wraps a mutable list of Label10 values for serialization, taking equality and hash from the list
 * contents.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class PermissionList3 (val permissions: MutableList<@Contextual Label10>) {
    companion object {}

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if (other !is PermissionList3) return false
        if (this.permissions != other.permissions) return false
        return true
    }

    /**
     * Changes whenever the list is mutated, so an instance altered while used as a hash set entry
     * or map key can no longer be found.
     */
    override fun hashCode(): Int {
        return permissions.hashCode()
    }

    override fun toString(): String = StringLookup.decode(23657) + permissions + StringLookup.decode(23658)
}

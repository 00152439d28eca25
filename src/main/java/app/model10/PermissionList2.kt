/*
 * Wraps a serializable list of Permission values, each needing a contextual serializer, and
 * compares, hashes and prints instances by that list's contents.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class PermissionList2(val permissions: List<@Contextual Permission>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionList2) return false
        // List equality depends on order, so the same permissions in a different order make two
        // instances unequal.
        if (permissions != other.permissions) return false
        return true
    }

    override fun hashCode(): Int = permissions.hashCode()

    override fun toString(): String =
            StringLookup.lookup(16785) + permissions + StringLookup.lookup(16786)
}

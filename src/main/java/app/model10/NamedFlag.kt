/*
 * A serializable name-and-flag pair with value equality over both fields and a hash combining
 * them.
 */
package app.model10

import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Serializable
class NamedFlag(
    private val name: String,
    private val allowed: Boolean,
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is NamedFlag -> false

        name != other.name -> false
        allowed != other.allowed -> false

        else -> true
    }

    /**
     * For the same name, the two flag states give hashes of h*31+1 and h*31, which differ by
     * exactly 1.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        // The flag contributes 1 or 0 rather than Boolean.hashCode()
        result = 31 * result + (if (allowed) 1 else 0)
        return result
    }

    override fun toString() =
            StringLookup.get(23063) + name + StringLookup.get(23064) + allowed + StringLookup.get(23065)
}

/*
 * Serializable move record whose subtype needs a contextual serializer from the runtime module,
 * plus an Address and optional co-movers that default to null.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class MoveEntry(
    @Contextual
    val subtype: ValueWrapper,
    val value: Address,
    val coMovers: List<String>? = null,
) {
    override fun toString() = StringLookup.lookup(53795) + "$subtype" + StringLookup.lookup(53796) + "$value" + StringLookup.lookup(53797) + "$coMovers" + StringLookup.lookup(53798)
}

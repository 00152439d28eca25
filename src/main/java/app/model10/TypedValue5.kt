/*
 * Serializable pair of a contextually serialized ValueWrapper subtype and an Address value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TypedValue5(
    @Contextual
    val subtype: ValueWrapper,
    val value: Address,
) {
    /**
     * Looked-up text surrounds subtype and value, each rendered by its own toString.
     */
    override fun toString() = StringLookup.get(13932) + subtype + StringLookup.get(13933) + value + StringLookup.get(13934)
}

/*
 * Serializable wrapper around one private forename string, shown by toString between two looked-up
 * text pieces.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class PreferredForename(private val preferredForename: String) {
    override fun toString(): String {
        return StringLookup.get(51691) + preferredForename + StringLookup.get(51692)
    }
}

/*
 * Serializable data class around one token string that keeps generated equality and builds its
 * text from looked-up fragments.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class Token2(val idealToken: String) {
    override fun toString(): String {
        return StringLookup.get(42076) + idealToken + StringLookup.get(42077)
    }
}

/*
 * Serializable record carrying one message string; toString wraps it between looked-up strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class TextPayload(val message: String) {
    override fun toString() = StringLookup.lookup(54958) + "$message" + StringLookup.lookup(54959)
}

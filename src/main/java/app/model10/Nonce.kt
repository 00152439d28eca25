/*
 * Serializable wrapper for a single nonce string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class Nonce(
    val nonce: String
) {
    override fun toString(): String {
        // Places the value between two looked-up texts.
        return StringLookup.get(39492) + nonce + StringLookup.get(39493)
    }
}

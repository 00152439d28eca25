/*
 * Wraps one message string as a serializable value whose toString frames it with looked-up text.
 */
package app.model10

import app.strings.StringLookup.sL
import kotlinx.serialization.Serializable

@Serializable
data class Note(val message: String) {
    override fun toString(): String {
        return sL(27954) + message + sL(27955)
    }
}

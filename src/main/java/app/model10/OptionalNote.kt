/*
 * Holds an optional text; toString puts it between two looked-up strings, printing a null text as
 * "null".
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class OptionalNote(val text: String? = null) {
    override fun toString(): String = StringLookup.get(28825) + text + StringLookup.get(28826)
}

/*
 * Models six fixed markers and a free-form CustomMarker; each object's text is fetched from
 * StringLookup on first access, and PairingKindSerializer handles the encoding.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with=PairingKindSerializer::class)
sealed class Marker(val value: String) {
    object Alpha : Marker(StringLookup.decode(21249))
    object Beta : Marker(StringLookup.decode(21218))
    object Gamma : Marker(StringLookup.decode(20940))
    object Delta : Marker(StringLookup.decode(19615))
    class CustomMarker(value: String) : Marker(value)
    object Epsilon : Marker(StringLookup.decode(19524))
    object Zeta : Marker(StringLookup.decode(21042))

    /**
     * Yields the raw text, so string templates print the value rather than a class name.
     */
    override fun toString() = value

    companion object
}

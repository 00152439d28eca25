/*
 * Models a label as two fixed cases backed by looked-up strings, plus an Unknown case holding any
 * given string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = StringValueSerializer::class)
sealed class Label3(val value: String) {
    object LegalRepresentee : Label3(StringLookup.get(36699))
    object Self : Label3(StringLookup.get(36622))
    class Unknown(value: String) : Label3(value)
    
    /**
     * Returns the raw value, so string templates show the label text itself.
     */
    override fun toString(): String = value
}

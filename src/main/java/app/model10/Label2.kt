/*
 * Models a label as one string, where the two fixed labels read their text from StringLookup and
 * Custom keeps caller text.
 */
package app.model10

import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Serializable(with = SimpleRouteSerializer::class)
sealed class Label2(val value: String) {
    object Default : Label2(StringLookup.lookup(45636))
    object None : Label2(StringLookup.lookup(45404))
    class Custom(label: String) : Label2(label)

    /**
     * Returns the bare text, so interpolation shows the label itself.
     */
    override fun toString(): String {
        return value
    }
}

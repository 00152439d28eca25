package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/** A key paired with its display label. */
@Serializable
data class KeyLabel(
    val key: String,
    val label: String,
) {
    /**
     * Joins key and label between three looked-up text pieces. This is display text only.
     */
    override fun toString(): String =
        StringLookup.lookup(31865) + key + StringLookup.lookup(31866) + label + StringLookup.lookup(31867)
}

package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/** A frequency paired with an amount, both kept as text. */
@Serializable
data class FrequencyAmount(
    val frequency: String,
    val amount: String,
) {
    /**
     * Joins frequency and amount between three looked-up text pieces. This is display text only.
     */
    override fun toString(): String =
        StringLookup.lookup(31768) + frequency + StringLookup.lookup(31769) + amount + StringLookup.lookup(31770)
}

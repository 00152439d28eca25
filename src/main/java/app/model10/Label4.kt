/*
 * Models a label as a string value: three fixed cases whose strings come from the lookup table,
 * plus an open case for any other string. toString returns that raw string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable(with = ModeSerializer2::class)
sealed class Label4(val value: String) {
    object LabelA : Label4(value = StringLookup.get(10627))

    object LabelB : Label4(value = StringLookup.get(10571))

    object LabelC : Label4(value = StringLookup.get(10728))

    // Holds a value that matches none of the known labels
    class LabelCustom(value: String) : Label4(value = value)

    override fun toString(): String {
        return this.value
    }
}

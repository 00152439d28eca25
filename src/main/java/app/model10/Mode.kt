/*
 * Sealed set of modes wrapping a string that toString returns: three fixed objects, plus
 * CustomMode for any other string.
 */
package app.model10

import app.strings.bk_2
import kotlinx.serialization.Serializable

@Serializable(with = ValueLookupSerializer::class)
sealed class Mode(val value: String) {
    override fun toString(): String = value

    object Primary : Mode(bk_2.a(44736))
    object Secondary : Mode(bk_2.a(44709))
    object Tertiary : Mode(bk_2.a(44681))
    class CustomMode(value: String) : Mode(value)
}

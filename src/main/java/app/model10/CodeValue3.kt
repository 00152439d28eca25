/*
 * Represents a code as one of four fixed singleton values or as a custom instance wrapping any
 * other string; toString returns that raw string.
 */
package app.model10

import app.strings.bk_2
import kotlinx.serialization.Serializable

@Serializable(with = StatusSerializer2::class)
sealed class CodeValue3(val value: String) {
    override fun toString(): String = value
    object CodeValueFirst : CodeValue3(bk_2.a(21269))
    object CodeValueSecond : CodeValue3(bk_2.a(21242))
    object CodeValueThird : CodeValue3(bk_2.a(21217))
    object CodeValueFourth : CodeValue3(bk_2.a(22604))
    class CodeValueCustom(value: String): CodeValue3(value = value)
}

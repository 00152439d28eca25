/*
 * Sealed string-backed value: three fixed objects take their strings from StringLookup.decode, and
 * CustomValue holds any other string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = CodeValueSerializer::class)
sealed class StringEnum(val value: String) {
    object FirstValue : StringEnum(StringLookup.decode(22591))
    object SecondValue : StringEnum(StringLookup.decode(22624))
    object ThirdValue : StringEnum(StringLookup.decode(22672))
    /**
     * CustomValue is a plain class, so two instances with equal strings are still unequal under
     * ==.
     */
    class CustomValue(value: String) : StringEnum(value)

    override fun toString() = value
}

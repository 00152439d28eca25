/*
 * Models a string code that is either one of two fixed values or any custom string, serialized
 * through LabelSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = LabelSerializer::class)
sealed class CodeValue2(val value: String) {
    override fun toString(): String = value
    object FixedValueA : CodeValue2(StringLookup.a(45511))
    object FixedValueB : CodeValue2(StringLookup.a(45821))
    class CustomValue(value: String) : CodeValue2(value)
}

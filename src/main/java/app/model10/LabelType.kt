/*
 * Defines label kinds as a sealed, string-valued type with three fixed singletons and a
 * CustomLabel for any other text, encoded through KnownValueSerializer2.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = KnownValueSerializer2::class)
sealed class LabelType(val value: String) {
    object PrimaryLabel : LabelType(StringLookup.get(49541))
    object SecondaryLabel : LabelType(StringLookup.get(49380))
    object TertiaryLabel : LabelType(StringLookup.get(49420))
    class CustomLabel(value: String) : LabelType(value)

    override fun toString(): String = value
}

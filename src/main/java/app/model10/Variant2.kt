/*
 * Sealed string wrapper for a variant: four fixed variants take their text from StringLookup,
 * CustomVariant carries any other, and ChoiceKindSerializer handles serialization.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(ChoiceKindSerializer::class)
sealed class Variant2(val value: String) {
    override fun toString() = value

    object VariantFirst : Variant2(StringLookup.get(27141))
    object VariantThird : Variant2(StringLookup.get(25437))
    object VariantFourth : Variant2(StringLookup.get(25443))
    object VariantSixth : Variant2(StringLookup.get(25466))

    class CustomVariant(value: String) : Variant2(value)
}

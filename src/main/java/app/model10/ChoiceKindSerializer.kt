/*
 * Converts a Variant2 to and from a bare string. Known variants are matched by their value, and
 * any other string is kept as a CustomVariant, so values outside the list still survive a round
 * trip.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChoiceKindSerializer : KSerializer<Variant2> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor


    /**
     * List order matters only if two entries share a value, because firstOrNull returns the
     * earliest match.
     */
    private val kinds by lazy {
        listOf(
            Variant2.VariantSixth,
            Variant2.VariantFirst,
            Variant2.VariantFourth,
            Variant2.VariantThird
        )

    }


    override fun deserialize(decoder: Decoder): Variant2 {
        val s = decoder.decodeSerializableValue(String.serializer())
        // An unknown string such as "x" becomes CustomVariant("x") instead of failing.
        return (kinds.firstOrNull { it.value == s } ?: Variant2.CustomVariant(s))
    }
    override fun serialize(encoder: Encoder, value: Variant2) {
        return encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

/*
 * Converts Choice3 values to and from a plain string. Writing emits the value's string, and
 * reading returns the matching known instance or wraps an unrecognised string in CustomChoice, so
 * unknown values survive a round trip.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object TypeKeySerializer2 : KSerializer<Choice3> {
    public override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownTypes: List<Choice3> by lazy {
        listOf(
            Choice3.ChoiceD.instance,
            Choice3.ChoiceA.instance,
            Choice3.ChoiceC.instance
        )
    }

    public override fun deserialize(decoder: Decoder): Choice3 {
        val value = decoder.decodeSerializableValue(String.serializer())
        // The first known entry whose value equals the string wins, so list order settles any
        // duplicate values.
        return knownTypes.firstOrNull { it.value == value } ?: Choice3.CustomChoice(value)
    }

    public override fun serialize(encoder: Encoder, value: Choice3): Unit {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

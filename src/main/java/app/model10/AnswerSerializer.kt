/*
 * Converts a GroupKind to and from a plain string. Encoding writes the kind's value. Decoding maps
 * the string back to one of four known kinds, and wraps any other text in GroupKind.Custom.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AnswerSerializer : KSerializer<GroupKind> {
    /**
     * Reusing the String descriptor makes formats treat this type as a primitive string rather
     * than a structure.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: GroupKind) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    private val answers by lazy {
        listOf(
            GroupKind.Premium,
            GroupKind.Standard,
            GroupKind.Other,
            GroupKind.Default
        )
    }

    override fun deserialize(decoder: Decoder): GroupKind {
        val text = decoder.decodeSerializableValue(String.serializer())
        // Matching uses exact string equality, and the first listed kind whose value matches wins.
        // Text that matches none becomes Custom holding that same text.
        return answers.firstOrNull { it.value == text }
            ?: GroupKind.Custom(text)
    }
}

/*
 * Models a serializable alert with a title, AnswerHint content, optional extra text and an
 * optional icon, and both optional fields default to null. IconSerializer encodes an icon as its
 * plain string. Decoding returns the fixed icon kind whose text matches, and otherwise a
 * CustomIcon holding that text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class Alert(
    private val title: String,
    private val content: AnswerHint,
    private val moreInfo: String? = null,
    private val icon: Icon? = null,
) {
    @Serializable(IconSerializer::class)
    sealed class Icon(val value: String) {
        override fun toString() = value

        object IconKindOne : Icon(StringLookup.get(23485))
        object IconKindTwo : Icon(StringLookup.get(23446))
        class CustomIcon(value: String) : Icon(value)
    }

    object IconSerializer : KSerializer<Icon> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        override fun deserialize(decoder: Decoder): Icon {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Unrecognised values are kept as a custom icon rather than rejected
            return knownValues.firstOrNull { it.value == value } ?: Icon.CustomIcon(value)
        }

        override fun serialize(encoder: Encoder, value: Icon) = encoder.encodeSerializableValue(String.serializer(), value.value)

        /**
         * The kinds are matched in list order, so IconKindTwo is checked first. The list is built
         * on the first decode rather than when the serializer object is created.
         */
        private val knownValues by lazy { listOf(Icon.IconKindTwo, Icon.IconKindOne) }
    }
}

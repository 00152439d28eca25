/*
 * Describes a serializable choice field with a key, title, description, labeled options and an
 * optional default value and option label. The key is a sealed type that FieldKeySerializer writes
 * as a plain string. On reading, a string equal to the DefaultKey text returns the shared
 * DefaultKey object, and any other string becomes a new CustomKey.
 */
package app.model10

import app.strings.StringDecoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ChoiceField(
    val identifier: FieldKey,
    val title: String,
    val description: String,
    val options: List<LabeledValue>,
    val defaultValue: String? = null,
    val optionLabel: String? = null,
) {
    @Serializable(with = FieldKeySerializer::class)
    sealed class FieldKey(val text: String) {
        override fun toString(): String = text
        object DefaultKey : FieldKey(StringDecoder.decode(12043))

        class CustomKey(text: String) : FieldKey(text)
    }

    object FieldKeySerializer : KSerializer<FieldKey> {
        /**
         * Reuses the String descriptor, so a key appears in the output as a bare string.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        private val defaultKeys by lazy { listOf(FieldKey.DefaultKey) }

        // Known keys map to their shared instance; any other value becomes a CustomKey.
        override fun deserialize(decoder: Decoder): FieldKey {
            val value = decoder.decodeSerializableValue(String.serializer())
            return defaultKeys.find { it.text == value } ?: FieldKey.CustomKey(value)
        }

        override fun serialize(encoder: Encoder, value: FieldKey) {
            // Only the text is written, so a CustomKey whose text matches DefaultKey's text reads
            // back as DefaultKey.
            encoder.encodeSerializableValue(String.serializer(), value.text)
        }
    }
}

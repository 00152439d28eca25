/*
 * Maps ConsentType to and from a plain string, matching known instances first and falling back to
 * Custom.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

object StatusSerializer : KSerializer<ConsentType> {
    /**
     * Borrows String's descriptor so formats treat the value as a primitive string.
     */
    override val descriptor : SerialDescriptor = serializer<String>().descriptor
    /**
     * Only these three are matched on decode; lazy builds the list on first use.
     */
    private val values : List<ConsentType> by lazy {
        listOf(ConsentType.Marketing, ConsentType.Statistics, ConsentType.Preferences)
    }

    /**
     * Unknown strings become ConsentType.Custom holding the raw text, rather than making
     * decoding throw.
     */
    override fun deserialize(decoder: Decoder): ConsentType {
        val string = decoder.decodeSerializableValue(serializer<String>())
        return values.firstOrNull {
            it.value == string
        } ?: ConsentType.Custom(string)
    }

    override fun serialize(encoder: Encoder, state: ConsentType) {
        // Writes only value, so a Custom whose text equals a known value decodes back as that
        // known instance.
        encoder.encodeSerializableValue(serializer<String>(),state.value)
    }
}

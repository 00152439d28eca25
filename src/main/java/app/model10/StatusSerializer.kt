package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

object StatusSerializer : KSerializer<Status2> {
    /**
     * The status travels as a bare string.
     */
    override val descriptor : SerialDescriptor = serializer<String>().descriptor
    private val values : List<Status2> by lazy {
        listOf(Status2.Closed, Status2.Pending, Status2.Open)
    }

    /**
     * Unknown strings become Status2.Unrecognized holding the raw text, rather than making
     * decoding throw.
     */
    override fun deserialize(decoder: Decoder): Status2 {
        val string = decoder.decodeSerializableValue(serializer<String>())
        return values.firstOrNull {
            it.value == string
        } ?: Status2.Unrecognized(string)
    }

    override fun serialize(encoder: Encoder, state: Status2) {
        encoder.encodeSerializableValue(serializer<String>(),state.value)
    }
}

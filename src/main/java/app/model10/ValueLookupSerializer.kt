/*
 * Maps Mode to and from one string for kotlinx.serialization; deserialize matches against fixed
 * known modes, serialize delegates to encodeValue.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Stores a Mode as its plain string value; unknown values become CustomMode
object ValueLookupSerializer : KSerializer<Mode> {
    /**
     * Reusing String's descriptor makes formats treat a Mode as a primitive string, not an object.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built on first use; order matters because find returns the first match.
     */
    private val knownValues  by lazy {
         listOf(Mode.Tertiary, Mode.Primary, Mode.Secondary)
    }

    override fun deserialize(decoder: Decoder): Mode {
        val storedValue= decoder.decodeSerializableValue(String.serializer())
        // Unmatched text is wrapped instead of rejected.
        return knownValues.find { it.value == storedValue }
            ?: Mode.CustomMode(storedValue)
    }

    /**
     * Writes only mode.value.
     */
    fun encodeValue(encoder:Encoder,mode:Mode){
        encoder.encodeSerializableValue(String.serializer(), mode.value)
    }

    override fun serialize(encoder: Encoder,value:Mode){
        encodeValue(encoder,value)
    }
}

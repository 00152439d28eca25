package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [TextCode] as its string value.
 * Values matching one of the predefined cases are deserialized to that case;
 * any other value is deserialized to [TextCode.CustomTextCode].
 */
object KnownTypeSerializer2 : KSerializer<TextCode> {
	
	/**
	 * Reusing the String descriptor makes the wire form a bare string, not an object.
	 */
	override val descriptor: SerialDescriptor = String.serializer().descriptor
	
	override fun deserialize(decoder: Decoder): TextCode {
		val str = decoder.decodeSerializableValue(String.serializer())
		// A custom code whose string equals a known case deserializes as that case, so such round
		// trips are not exact.
		return knownValues.find { it.value == str }
			?: TextCode.CustomTextCode(str)
	}
	
	/**
	 * List of "predefined" values of [TextCode] matched on deserialization.
	 */
	private val knownValues: List<TextCode> by lazy {
		listOf(TextCode.AltTextCode, TextCode.DefaultTextCode)
	}
	

    fun encodeValue(encoder: Encoder, value: TextCode) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
    }
	override  fun serialize(encoder: Encoder, value: TextCode) {
		encodeValue(encoder, value)
	}

}

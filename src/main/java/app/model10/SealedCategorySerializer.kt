package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes an Option2 as its bare value string; known values decode back to their shared instances.
 */
object SealedCategorySerializer : KSerializer<Option2> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    
    private val knownCategories: List<Option2> by lazy {
        listOf(
            Option2.OptionFallback.instance,
            Option2.OptionUnspecified.instance,
            Option2.OptionOther.instance
        )
    }
    
    override fun serialize(encoder: Encoder, value: Option2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
    
    /**
     * Unrecognized strings become CustomOption instead of failing, so unfamiliar values still
     * decode.
     */
    override fun deserialize(decoder: Decoder): Option2 {
        val value = decoder.decodeSerializableValue(String.serializer())
        
        // Try to match with known options first
        return knownCategories.find { it.value == value }
            ?: Option2.CustomOption(value)
    }
}

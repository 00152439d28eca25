package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes an Category2 as its bare value string; known values decode back to their shared instances.
 */
object SealedCategorySerializer : KSerializer<Category2> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    
    private val knownCategories: List<Category2> by lazy {
        listOf(
            Category2.OptionFallback.instance,
            Category2.OptionUnspecified.instance,
            Category2.OptionOther.instance
        )
    }
    
    override fun serialize(encoder: Encoder, value: Category2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
    
    /**
     * Unrecognized strings become CustomOption instead of failing, so unfamiliar values still
     * decode.
     */
    override fun deserialize(decoder: Decoder): Category2 {
        val value = decoder.decodeSerializableValue(String.serializer())
        
        // Try to match with known options first
        return knownCategories.find { it.value == value }
            ?: Category2.CustomOption(value)
    }
}

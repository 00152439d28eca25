/*
 * Maps ProductValue to and from a plain string. Decoding compares the string against four known
 * constants by their value and otherwise wraps it in CustomValue. Encoding writes the value's
 * string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProductValueSerializer : KSerializer<ProductValue> {

    /**
     * Searched in list order, so the first constant whose value equals the input wins.
     */
    private val knownMethods by lazy {
        listOf(
            ProductValue.ConstantValueA, ProductValue.ConstantValueC,
            ProductValue.ConstantValueD, ProductValue.ConstantValueE
        )
    }

    /**
     * Reusing the String descriptor makes every ProductValue appear as a primitive string in
     * encoded output.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Values that match no known method are kept as a custom method.
    override fun deserialize(decoder: Decoder): ProductValue {
        val s = decoder.decodeSerializableValue(String.serializer())
        return knownMethods.find { it.value == s }
            ?:ProductValue.CustomValue(s)
    }

    fun encodeValue(encoder: Encoder, value: ProductValue) = encoder.encodeSerializableValue(String.serializer(), value.value)

    override fun serialize(encoder: Encoder, value: ProductValue) = encodeValue(encoder, value)
}

/*
 * Serializes Label2 values as plain strings. Writing emits the label's value, and reading maps
 * text back to the Default or None object when it matches, otherwise to a new Custom label.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SimpleRouteSerializer : KSerializer<Label2> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    
    private val knownRoutes by lazy {
        // Only Default and None are recognised, and find checks them in that order.
        listOf(Label2.Default, Label2.None)
    }
    
    // Values that match no known label are kept as a custom label
    override fun deserialize(decoder: Decoder): Label2 {
        val value = decoder.decodeSerializableValue(String.serializer())
        return knownRoutes.find { it.value == value } ?: Label2.Custom(value)
    }
    
    override fun serialize(encoder: Encoder, value: Label2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

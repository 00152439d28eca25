/*
 * Serializes Scope values as plain strings: encoding writes each value's value string, and
 * decoding maps a string back to one of six predefined Scope instances or wraps it in
 * Scope.Custom.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItemSerializer : KSerializer<Scope> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built lazily, so these Scope instances are first read on the first decode rather than when
     * the object initializes.
     */
    private val knownItems: List<Scope> by lazy {
        listOf(
            Scope.Quaternary,
            Scope.Quinary,
            Scope.Senary,
            Scope.Tertiary,
            Scope.Primary,
            Scope.Secondary,
        )
    }

    override fun deserialize(decoder: Decoder): Scope {
        val value = decoder.decodeSerializableValue(String.serializer())
        // The match is exact and case-sensitive, and the first entry in knownItems whose value
        // equals the string wins.
        val known = knownItems.find { it.value == value }
        // Values that match no known status are kept as a custom status.
        return known ?: Scope.Custom(value)
    }

    fun encodeItem(encoder: Encoder, value: Scope) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: Scope) {
        encodeItem(encoder, value)
    }
}

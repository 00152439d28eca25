/*
 * Converts each Marker to and from a plain string so that kotlinx.serialization formats see a
 * single string value.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Unknown string values are kept as a custom marker instead of failing.
object PairingKindSerializer : KSerializer<Marker> {
    /**
     * Reusing String's descriptor makes formats treat a Marker as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    private val kinds by lazy {
        listOf(
            Marker.Alpha,
            Marker.Epsilon,
            Marker.Gamma,
            Marker.Delta,
            Marker.Beta,
            Marker.Zeta,
        )
    }

    override fun deserialize(decoder: Decoder): Marker {
        val raw = decoder.decodeSerializableValue(String.serializer())
        // The first entry in kinds whose value equals the raw string wins, so list order decides
        // duplicates.
        return kinds.firstOrNull { it.value == raw } ?: Marker.CustomMarker(raw)
    }

    override fun serialize(encoder: Encoder, value: Marker) {
        // Only the marker's value string is written, whatever the Marker subtype.
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

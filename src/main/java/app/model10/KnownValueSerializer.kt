/*
 * Encodes AccessState as a bare string: serialize writes its value, and deserialize maps the
 * string back to a known instance or wraps it in CustomKnownValue.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownValueSerializer : KSerializer<AccessState> {

  /**
   * Reusing the String descriptor lets formats treat AccessState as a primitive string.
   */
  override val descriptor: SerialDescriptor = String.serializer().descriptor

  private val knownValues: List<AccessState> by lazy {
    listOf(AccessState.FirstKnownValue, AccessState.SecondKnownValue)
  }

  override fun deserialize(decoder: Decoder): AccessState {
    val received: String = decoder.decodeSerializableValue(deserializer = String.serializer())
    // Matching is by value, so an unmatched string such as "x" becomes CustomKnownValue("x") and
    // is kept rather than rejected.
    return knownValues.firstOrNull { it.value == received }
      ?: AccessState.CustomKnownValue(value = received)
  }

  fun write(
    encoder: Encoder,
    value: AccessState
  ) {
    encoder.encodeSerializableValue(serializer = String.serializer(), value = value.value)
  }

  override fun serialize(
    encoder: Encoder,
    value: AccessState
  ) {
    write(encoder, value)
  }

}

/*
 * Serializes StringEnum as a plain string and maps decoded strings back to the predefined
 * instances, wrapping any unknown string in Custom.
 */
package app.api2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringEnumSerializer : KSerializer<StringEnum> {
  override val descriptor: SerialDescriptor = String.serializer().descriptor

  private val lazyValues: Lazy<List<StringEnum>> = lazy {
    listOf(
      StringEnum.Tertiary,
      StringEnum.Quaternary,
      StringEnum.Secondary,
      StringEnum.Primary,
    )
  }

  private val knownValues: List<StringEnum> by lazyValues

  /**
   * Returns the first predefined instance whose value equals the decoded string. When nothing
   * matches, a new Custom is created on each call.
   */
  override fun deserialize(decoder: Decoder): StringEnum {
    val value = decoder.decodeSerializableValue(String.serializer())
    return knownValues.firstOrNull { it.value == value } ?: StringEnum.Custom(value)
  }

  override fun serialize(encoder: Encoder, value: StringEnum) {
    encoder.encodeSerializableValue(String.serializer(), value.value)
  }
}

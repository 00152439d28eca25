/*
 * Models an optional access code type that is serialized as a plain string. The sealed type has
 * four fixed instances plus a custom wrapper, and the serializer maps incoming strings to a fixed
 * instance when one has the same value, otherwise it wraps them as custom. An unknown string
 * therefore round-trips unchanged.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
internal class AccessInfo(
  @Serializable(with = AccessCodeTypeSerializer::class)
  val accessCodeType: AccessCodeType? = null
) {
  @Serializable(with = AccessCodeTypeSerializer::class)
  sealed class AccessCodeType(val value: String) {
    object FixedAccessCodeTypeOne : AccessCodeType(StringLookup.lookup(47017))
    object FixedAccessCodeTypeTwo : AccessCodeType(StringLookup.lookup(46958))
    object FixedAccessCodeTypeThree : AccessCodeType(StringLookup.lookup(46976))
    object FixedAccessCodeTypeFour : AccessCodeType(StringLookup.lookup(47146))
    /**
     * Equality is by string, so two customs with equal text are equal, but a custom never equals a
     * fixed object even when their strings match.
     */
    class CustomAccessCodeType(value: String) : AccessCodeType(value) {
      override fun equals(other: Any?): Boolean =
        other is CustomAccessCodeType && other.value == value

      override fun hashCode(): Int =
        value.hashCode()
    }

    override fun toString(): String =
      value
  }

  object AccessCodeTypeSerializer : KSerializer<AccessCodeType> {
    /**
     * The first match in this order wins on deserialize, so if two fixed values share a string,
     * the earlier entry in the list is returned.
     */
    private val knownTypes: List<AccessCodeType> by lazy {
      listOf(
        AccessCodeType.FixedAccessCodeTypeTwo, AccessCodeType.FixedAccessCodeTypeFour,
        AccessCodeType.FixedAccessCodeTypeOne, AccessCodeType.FixedAccessCodeTypeThree
      )
    }

    /**
     * Reusing the String descriptor makes formats treat the field as a bare string.
     */
    override val descriptor: SerialDescriptor =
      String.serializer().descriptor

    // Unrecognised values are kept as a custom type instead of failing.
    override fun deserialize(decoder: Decoder): AccessCodeType =
      decoder.decodeSerializableValue(String.serializer()).let { value ->
        knownTypes.firstOrNull { it.value == value } ?: AccessCodeType.CustomAccessCodeType(value)
      }

    /**
     * Only the raw string is written, so a fixed type and a custom one with the same text encode
     * identically.
     */
    override fun serialize(encoder: Encoder, value: AccessCodeType) {
      encoder.encodeSerializableValue(String.serializer(), value.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccessInfo) return false
    if (accessCodeType != other.accessCodeType) return false
    return true
  }

  /**
   * A null type hashes to 0, which matches equals treating two null fields as equal.
   */
  override fun hashCode(): Int =
    accessCodeType?.hashCode() ?: 0

  /**
   * A null type prints as "null" between the two looked-up strings.
   */
  override fun toString(): String =
    """${StringLookup.lookup(
      10974
    )}$accessCodeType${StringLookup.lookup(
      10975
    )}"""
}

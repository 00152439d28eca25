/*
 * Holds a user's type and optional language. UserType is encoded as its bare string value, and
 * decoding maps a known string back to one of three singletons, while any other string becomes a
 * CustomUserType, so unknown values survive a round trip.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.strings.StringLookup

@Serializable
data class UserPreference(
  val userType: UserType,
  val language: String? = null,
) {

  @Serializable(UserTypeSerializer::class)
  sealed class UserType(val value: String) {

    override fun toString(): String = value

    object SecondaryUserType : UserType(StringLookup.get(3596))
    object PrimaryUserType : UserType(StringLookup.get(3591))
    object TertiaryUserType : UserType(StringLookup.get(3574))

    // Holds any value that matches none of the known user types.
    class CustomUserType(value: String) : UserType(value)
  }

  object UserTypeSerializer : KSerializer<UserType> {
    /**
     * Reuses the String descriptor, so formats treat UserType as a primitive string.
     */
    override val descriptor = String.serializer().descriptor
    /**
     * The list is built on first use. Its order decides which type wins if two share a value.
     */
    private val lazyTypes by lazy { listOf(UserType.PrimaryUserType, UserType.SecondaryUserType, UserType.TertiaryUserType) }
    private val types: List<UserType> get() = lazyTypes

    override fun deserialize(decoder: Decoder): UserType {
      val key = decoder.decodeSerializableValue(String.serializer())
      // Matching compares the value strings exactly. For example, a key that equals no known value
      // yields CustomUserType(key).
      return types.firstOrNull { it.value == key }
        ?: UserType.CustomUserType(key)
    }

    override fun serialize(encoder: Encoder, value: UserType) {
      // Only the string is written, so CustomUserType("x") encodes as "x".
      encoder.encodeSerializableValue(String.serializer(), value.value)
    }
  }
}

package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProductValueSerializer : KSerializer<LoginMethod> {

    private val knownMethods by lazy {
        listOf(
            LoginMethod.DefaultMethod, LoginMethod.SocialMethod,
            LoginMethod.TokenMethod, LoginMethod.EmailMethod
        )
    }

    /**
     * Reusing the String descriptor makes each method a plain string on the wire, not an object.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Values that match no known method are kept as a custom method.
    override fun deserialize(decoder: Decoder): LoginMethod {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Only the first method whose value equals the string is returned.
        return knownMethods.find { it.value == s }
            ?:LoginMethod.CustomMethod(s)
    }

    /**
     * Only the value string is written, so a custom method is written back as the same string it
     * was read from.
     */
    fun encodeValue(encoder: Encoder, value: LoginMethod) = encoder.encodeSerializableValue(String.serializer(), value.value)

    override fun serialize(encoder: Encoder, value: LoginMethod) = encodeValue(encoder, value)
}

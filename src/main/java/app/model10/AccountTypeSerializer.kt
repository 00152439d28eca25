package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AccountTypeSerializer : KSerializer<AccountType> {
    /**
     * Shares String's descriptor, so formats treat an account type as a plain string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    private val knownValues by lazy { listOf(AccountType.NoneValue, AccountType.DefaultValue) }
    /**
     * Unmatched strings become Custom, so unknown types survive a round trip unchanged.
     */
    override fun deserialize(decoder: Decoder): AccountType =
        decoder.decodeSerializableValue(String.serializer()).let { str ->
            knownValues.firstOrNull { it.value == str } ?: AccountType.Custom(str)
        }

    override fun serialize(
        encoder: Encoder,
        value: AccountType
    ): Unit = encoder.encodeSerializableValue(String.serializer(), value.value)
}

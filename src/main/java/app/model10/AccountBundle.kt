package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The accounts of a payment batch with the kind of payees they are.
 */
@Serializable
data class AccountBundle(
    val accountType: AccountType,
    val accounts: List<NamedAccount>,
) {
    /**
     * Kind of payees, carried as its bare string value; each named kind has its own name as its
     * value, and any other string is kept in [CustomType].
     */
    @Serializable(with = AccountTypeSerializer::class)
    sealed class AccountType(val value: String) {
        object NewBeneficiary : AccountType("NewBeneficiary")
        object NewNominated : AccountType("NewNominated")
        object Mixed : AccountType("Mixed")

        class CustomType(value: String) : AccountType(value)

        override fun toString(): String = value
    }

    /** Reads and writes an [AccountType] as its string value. */
    object AccountTypeSerializer : KSerializer<AccountType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        private val knownTypes by lazy {
            listOf(AccountType.NewBeneficiary, AccountType.NewNominated, AccountType.Mixed)
        }

        override fun deserialize(decoder: Decoder): AccountType {
            val value = decoder.decodeSerializableValue(String.serializer())
            return knownTypes.firstOrNull { it.value == value } ?: AccountType.CustomType(value)
        }

        override fun serialize(encoder: Encoder, value: AccountType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}

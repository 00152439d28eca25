/*
 * Holds bank account details where only the name is required and every other field defaults to
 * null. The account type is a sealed class that a custom serializer reads and writes as a single
 * plain string.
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
data class BankAccount4(
    private val name: String,
    private val iban: String? = null,
    private val sortcode: String? = null,
    private val accountNumber: String? = null,
    private val accountType: AccountType? = null,
    private val reference: String? = null,
){
    /**
     * Each subtype carries its wire string in value, which toString also returns.
     */
    @Serializable(with = AccountTypeSerializer::class)
    sealed class AccountType(
        val value: String,
    ) {
        object StandardAccountType : AccountType(StringLookup.lookup(3592))

        object AlternativeAccountType : AccountType(StringLookup.lookup(3605))

        class CustomAccountType(value: String) : AccountType(value)

        override fun toString(): String {
            return value
        }
    }

    object AccountTypeSerializer : KSerializer<AccountType> {
        override val descriptor: SerialDescriptor
            get() = String.Companion.serializer().descriptor

        /**
         * Built lazily, so the two fixed types' string lookups first run on the first deserialize;
         * if both resolve to the same string, find picks AlternativeAccountType.
         */
        private val values by lazy {
            listOf(AccountType.AlternativeAccountType, AccountType.StandardAccountType)
        }

        // Unknown values are kept as a custom type instead of failing
        override fun deserialize(decoder: Decoder): AccountType {
            val value = decoder.decodeSerializableValue(String.Companion.serializer())
            return values.find { it.value == value } ?: AccountType.CustomAccountType(value)
        }

        override fun serialize(encoder: Encoder, value: AccountType) {
            // Only value is written, so a CustomAccountType holding a fixed type's string reads
            // back as that fixed object.
            encoder.encodeSerializableValue(String.Companion.serializer(), value.value)
        }
    }
}

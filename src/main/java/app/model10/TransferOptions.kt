/*
 * Holds the options sent along with a payment request for kotlinx.serialization. Every option
 * except the transfer is nullable and defaults to null. The counter account type is written as a
 * bare string through a custom serializer. That serializer turns known strings back into the two
 * fixed objects and wraps any other string in CustomType.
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
data class TransferOptions(
    val transfer: PaymentRequest,
    val addPayeeToAddressBook: Boolean? = null,
    val updateIbanOfContactId: String? = null,
    val updateContactsWithIban: String? = null,
    val gift: Boolean? = null,
    val counterAccountType: CounterAccountType? = null,
    val editTxId: String? = null,
    val editStandingOrderUuid: String? = null,
    val paymentReasonId: String? = null,
    val instantPayment: Boolean? = null,
    val instructions: String? = null,
    val purpose: String? = null,
) {
    @Serializable(with = CounterAccountTypeSerializer::class)
    sealed class CounterAccountType(val value: String) {
        override fun toString(): String = value
        /**
         * Both fixed values come from StringLookup when each object is first initialized.
         */
        object FixedTypeA : CounterAccountType(StringLookup.lookup(0xA6C8))
        object FixedTypeB : CounterAccountType(StringLookup.lookup(0xA663))
        /**
         * CustomType is a plain class, so two instances with equal values are not equal under ==.
         */
        class CustomType(value: String) : CounterAccountType(value)
    }

    // Serializes the type as its plain string value; unknown values become CustomType.
    object CounterAccountTypeSerializer : KSerializer<CounterAccountType> {
        /**
         * Reusing the String descriptor makes this field look like a primitive string to formats.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * The lazy list waits until the first deserialize before it touches the fixed objects.
         */
        private val knownTypes by lazy {
            listOf(
                CounterAccountType.FixedTypeB,CounterAccountType.FixedTypeA
            )
        }

        override fun deserialize(decoder: Decoder): CounterAccountType {
            val string = decoder.decodeSerializableValue(String.serializer())
            // The match is by string value. A string equal to a fixed value returns that object,
            // and any other string, such as "X", becomes CustomType("X").
            return knownTypes.firstOrNull { it.value == string } ?: CounterAccountType.CustomType(string)
        }

        override fun serialize(encoder: Encoder, value: CounterAccountType) {
            // Only the string is written, so a CustomType holding a fixed value reads back as the
            // fixed object.
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}

/*
 * Describes an interest payment: an amount, a counter account, a payment option and an optional
 * interest payment account. The payment option is serialized as a bare string. Decoding matches
 * that string against the text of the known options and falls back to a custom option carrying the
 * raw text.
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
public data class InterestPaymentConfig(
    val amount: Amount,
    val counterAccount: NamedAccount,
    val interestPaymentOption: PaymentOption,
    val interestPaymentAccount: NamedAccount?=null
) {
    @Serializable(with = PaymentOptionSerializer::class)
    sealed class PaymentOption(val value: String) {
        object FirstKnownOption : PaymentOption(StringLookup.get(30085))
        object SecondKnownOption : PaymentOption(StringLookup.get(30114))
        object ThirdKnownOption : PaymentOption(StringLookup.get(30124))
        /**
         * A plain class, not a data class, so two instances holding the same text are not equal.
         */
        class CustomOption(customValue: String) : PaymentOption(customValue)

        override fun toString(): String = value
    }

    // Values without a known option are kept as CustomOption
    object PaymentOptionSerializer : KSerializer<PaymentOption> {
        /**
         * Lazy, so StringLookup is consulted on first decode rather than at object initialization;
         * firstOrNull means that if two options share text, the earlier entry wins.
         */
        private val knownOptions: List<PaymentOption> by lazy {
            listOf(
                PaymentOption.ThirdKnownOption,
                PaymentOption.SecondKnownOption,
                PaymentOption.FirstKnownOption
            )
        }

        /**
         * Reusing String's descriptor makes the option appear as a primitive string in the serial
         * form.
         */
        override val descriptor: SerialDescriptor =
            String.serializer().descriptor

        override fun deserialize(decoder: Decoder): PaymentOption {
            val text = decoder.decodeSerializableValue(String.serializer())
            return knownOptions.firstOrNull {
                // Matching is exact, case-sensitive equality.
                it.value == text
            } ?: PaymentOption.CustomOption(text)
        }

        override fun serialize(encoder: Encoder, value: PaymentOption) {
            // Custom text that equals a known option's value decodes back as that known object.
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}

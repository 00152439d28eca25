/*
 * Models the result of an account name check: every field is nullable and defaults to null, so a
 * payload may omit any of them. The result type and suggested account type are string-backed
 * sealed classes, each with a known singleton per value and a custom wrapper for any other string.
 * Their serializers read a plain string, scan a list of known singletons for an exact match and
 * otherwise wrap the string. Writing always emits the underlying string, so unrecognized values
 * round-trip unchanged.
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
data class AccountNameCheckResult(
    val resultType: ResultType? = null,
    val nameSuggestion: String? = null,
    val message: String? = null,
    val municipality: String? = null,
    val allowToAuthorize: Boolean? = null,
    val accountActive: Boolean? = null,
    val accountTypeSuggestion: AccountType? = null,
) {

    @Serializable(
        AccountTypeSerializer::class
    )
    sealed class AccountType(val value: String) {

        override fun toString(): String {
            return value
        }

        object BusinessAccountType : AccountType(
            StringLookup.decode(541)
        )

        object PersonalAccountType : AccountType(
            StringLookup.decode(489)
        )

        /**
         * Plain class, not data class, so two instances with the same string are not equal;
         * compare by value instead.
         */
        class CustomAccountType(value: String) : AccountType(value)
    }

    object AccountTypeSerializer : KSerializer<AccountType> {
        /**
         * Reusing the String descriptor makes the account type appear as a bare string in the
         * serialized form.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * Built lazily, on first deserialize, from singletons whose strings come from
         * StringLookup.
         */
        private val values: List<AccountType> by lazy {
            listOf(
                AccountType.BusinessAccountType,
                AccountType.PersonalAccountType,
            )
        }

        /**
         * With a match the shared singleton is returned, so callers can test it by identity.
         */
        override fun deserialize(decoder: Decoder): AccountType {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Values not in the known list are kept as a custom account type
            return values.firstOrNull{ it.value == value } ?: AccountType.CustomAccountType(value)
        }

        /**
         * Known and custom types both write only their string, so a decoded custom value
         * re-encodes to the same text.
         */
        override fun serialize(encoder: Encoder, value: AccountType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

    @Serializable(
        ResultTypeSerializer::class
    )
    sealed class ResultType(val value: String) {

        override fun toString(): String {
            return value
        }

        object SixthResultType : ResultType(
            StringLookup.decode(42395)
        )

        object FirstResultType : ResultType(
            StringLookup.decode(41255)
        )

        object ThirdResultType : ResultType(
            StringLookup.decode(41277)
        )

        object FifthResultType : ResultType(
            StringLookup.decode(41354)
        )

        object FourthResultType : ResultType(
            StringLookup.decode(41393)
        )

        object SecondResultType : ResultType(
            StringLookup.decode(41404)
        )

        object SeventhResultType : ResultType(
            StringLookup.decode(41411)
        )

        object EighthResultType : ResultType(
            StringLookup.decode(41431)
        )

        /**
         * Not a data class, so equality is by identity; compare custom result types by value.
         */
        class CustomResultType(value: String) : ResultType(value)
    }

    object ResultTypeSerializer : KSerializer<ResultType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * Scanned in this order, not declaration order; if two entries decoded to the same string,
         * the earlier one here would win.
         */
        private val values: List<ResultType> by lazy {
            listOf(
                ResultType.FirstResultType,
                ResultType.SecondResultType,
                ResultType.ThirdResultType,
                ResultType.FourthResultType,
                ResultType.FifthResultType,
                ResultType.SixthResultType,
                ResultType.SeventhResultType,
                ResultType.EighthResultType,
            )
        }

        override fun deserialize(decoder: Decoder): ResultType {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Values not in the known list are kept as a custom result type
            return values.firstOrNull{ it.value == value } ?: ResultType.CustomResultType(value)
        }

        /**
         * Writes the string of any result type, custom ones included, so unknown values read
         * earlier survive serialization.
         */
        override fun serialize(encoder: Encoder, value: ResultType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}

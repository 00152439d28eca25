/*
 * Card2 holds one card's data as a serializable record: an id, a name, a type, a state, dates and
 * limits are required, and every other field defaults to null. The type and the state are sealed
 * classes, each written as a plain string by its own serializer. On reading, a serializer matches
 * the string against its listed objects and wraps any other string in a custom subclass, so
 * unknown values still survive a round trip.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Contextual fields have no serializer of their own, so the format must register serializers for
 * UUID and LocalDate, or encoding these fields fails.
 */
@Serializable
data class Card2 (
    @Contextual val cardId :UUID,
    val name :String,

    val provider :CardType,

    val state :CardState,

    @Contextual val issueDate :LocalDate,
    @Contextual val expiryDate :LocalDate,

    val limits :List<Request>,
    val limitBoundaries :List<UsageLimit>,


    val secondName :String? = null,
    val panSequenceNumber :String? = null,
    val maskedPan :String? = null,
    @Contextual val beginDate :LocalDate? = null,
    @Contextual val endDate :LocalDate? = null,

    val block :PermissionSet? = null,
    val contactless :ConsentGrant? = null,
    val geoBlock :Authorization? = null,
    val replacement :ShippingRequest? = null,

    val pinDisplay :PermissionList3? = null,
    val applePay: PermissionList? = null,
    val googlePay :PermissionList2? = null,
) {

    @Serializable(with = Card2.CardTypeSerializer::class)
    sealed class CardType(val value :String){

        override fun toString() :String {
            return value;
        }

        object CardTypeListedThird :CardType(StringLookup.get(22812))

        object CardTypeListedFirst :CardType(StringLookup.get(22856))

        /**
         * This is a plain class, so two CardTypeCustom instances with the same value are not equal
         * under ==.
         */
        class CardTypeCustom(value: String) :CardType(value)

        object CardTypeListedSecond :CardType(StringLookup.get(22684))

    }

    object CardTypeSerializer: KSerializer<CardType> {
        /**
         * Reusing the String descriptor makes formats treat a card type as a primitive string.
         */
        override val descriptor :SerialDescriptor = String.serializer().descriptor
        /**
         * The list is built lazily, so the listed objects and their StringLookup values are only
         * read on first use.
         */
        private val values: List<CardType> by lazy {
            listOf(
                CardType.CardTypeListedFirst,
                CardType.CardTypeListedSecond,
                CardType.CardTypeListedThird
            )
        }

        override fun serialize(encoder: Encoder, value: CardType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
        // Unlisted values are kept as a custom card type
        override fun deserialize(decoder: Decoder): CardType {
            val s = decoder.decodeSerializableValue(String.serializer())
            // If two listed objects share a value, the earlier one in the list wins. A string such
            // as "foo" matches nothing, becomes CardTypeCustom("foo"), and encodes back to "foo".
            return values.firstOrNull { it.value == s } ?: CardType.CardTypeCustom(s)
        }
    }


    @Serializable(with = Card2.CardStateSerializer::class)
    sealed class CardState(val value :String){

        override fun toString() : String {
            return value;
        }

        object CardStateListedFirst :CardState(StringLookup.get(17400))

        object CardStateListedThird :CardState(StringLookup.get(17301))

        object CardStateListedSecond :CardState(StringLookup.get(17312))

        /**
         * Like CardTypeCustom, it uses identity equality.
         */
        class CardStateCustom(value: String) :CardState(value)

    }

    object CardStateSerializer: KSerializer<CardState> {

        override val descriptor :SerialDescriptor = String.serializer().descriptor

        private val values: List<CardState> by lazy {
            listOf(
                CardState.CardStateListedFirst,
                CardState.CardStateListedSecond,
                CardState.CardStateListedThird
            )
        }

        override fun serialize(encoder: Encoder, value: CardState) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
        // Unlisted values are kept as a custom card state
        override fun deserialize(decoder: Decoder): CardState {
            val s = decoder.decodeSerializableValue(String.serializer())
            // This mirrors the card type lookup, in the order first, second, third.
            return values.firstOrNull { it.value == s } ?: CardState.CardStateCustom(s)
        }
    }
}

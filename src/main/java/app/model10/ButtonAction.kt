/*
 * Models a button's action as a kotlinx-serializable record whose action type and appearance are
 * sent as plain strings. Each of the two sealed hierarchies has its own serializer. On decode, it
 * looks for a predefined object whose value equals the string and, if none matches, wraps the
 * string in that hierarchy's open subclass. Encoding writes the held value back, so an unknown
 * string survives a decode and re-encode unchanged.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Only actionType has no default, so input without it fails to decode, while every other missing
 * field becomes null. The url and argumentUUID fields are contextual, so the format's serializers
 * module must provide serializers for java.net.URI and java.util.UUID to handle them.
 */
@Serializable
data class ButtonAction (
        val actionType: ActionType,
        val actionButtonAppearance: ButtonAppearance? = null,
        val caption: String? = null,
        val fallbackContent: String? = null,
        @Contextual
        val url: java.net.URI? = null,
        val argumentId: String? = null,
        @Contextual
        val argumentUUID: java.util.UUID? = null,
){
    /**
     * Each predefined object gets its value from StringLookup when the object is first
     * initialized. toString returns that value, so string templates print the same text that gets
     * encoded.
     */
    @Serializable(with = AppearanceSerializer::class)
    sealed class ButtonAppearance(val value: String) {

        object AppearanceOptionA: ButtonAppearance(StringLookup.get(53251))
        object AppearanceOptionB : ButtonAppearance(StringLookup.get(53478))
        object AppearanceOptionC : ButtonAppearance(StringLookup.get(53384))
        /**
         * Holds any decoded appearance string that no predefined object matches. As a plain class,
         * two instances with the same value are not equal, so compare them through value.
         */
        class CustomAppearance(value: String) : ButtonAppearance(value)

        override fun toString(): String = value
    }

    /**
     * The serializer also reads values which are not predefined as objects in
     * "ButtonAppearance"; those become CustomAppearance instances.
     */
    object AppearanceSerializer: KSerializer<ButtonAppearance> {

        /**
         * Reusing the String descriptor makes the appearance show up as a primitive string in the
         * format's schema.
         */
        override val descriptor = String.serializer().descriptor

        /**
         * Built lazily on first decode, which is also when the three objects' StringLookup calls
         * may first run. Since find returns the first match, the order B, C, A decides which
         * object wins if two ever carried the same value.
         */
        private val values: List<ButtonAppearance> by lazy {
            listOf(ButtonAppearance.AppearanceOptionB, ButtonAppearance.AppearanceOptionC, ButtonAppearance.AppearanceOptionA)
        }

        /**
         * For example, a string equal to AppearanceOptionC.value returns that singleton, while any
         * other string, the empty one included, yields a new CustomAppearance holding it.
         */
        override fun deserialize(decoder: Decoder): ButtonAppearance =
                decoder.decodeSerializableValue(String.serializer()).let { value ->
                    values.find { it.value == value } ?: ButtonAppearance.CustomAppearance(value)
                }

        /**
         * Writes only the value, not which subclass held it, so a CustomAppearance whose value
         * equals a predefined one decodes back as that predefined object.
         */
        override fun serialize(encoder: Encoder, value: ButtonAppearance) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

    /**
     * Follows the ButtonAppearance pattern. The numbered objects take their values from
     * StringLookup, and ActionTypeOption37 is the open case for unmatched strings.
     */
    @Serializable(with = ActionTypeSerializer::class)
    sealed class ActionType(val value: String) {

        object ActionTypeOption01: ActionType(StringLookup.get(30450))
        object ActionTypeOption02 : ActionType(StringLookup.get(30438))
        object ActionTypeOption03 : ActionType(StringLookup.get(30525))
        object ActionTypeOption05 : ActionType(StringLookup.get(30476))
        object ActionTypeOption06 : ActionType(StringLookup.get(30582))
        object ActionTypeOption07 : ActionType(StringLookup.get(30529))
        object ActionTypeOption08 : ActionType(StringLookup.get(30616))
        object ActionTypeOption09 : ActionType(StringLookup.get(30602))
        object ActionTypeOption10 : ActionType(StringLookup.get(30330))
        object ActionTypeOption11 : ActionType(StringLookup.get(30289))
        object ActionTypeOption12 : ActionType(StringLookup.get(30363))
        object ActionTypeOption13 : ActionType(StringLookup.get(30344))
        object ActionTypeOption14 : ActionType(StringLookup.get(30390))
        object ActionTypeOption15 : ActionType(StringLookup.get(30376))
        object ActionTypeOption16 : ActionType(StringLookup.get(30414))
        object ActionTypeOption17 : ActionType(StringLookup.get(30402))
        object ActionTypeOption18 : ActionType(StringLookup.get(30164))
        object ActionTypeOption19 : ActionType(StringLookup.get(30155))
        object ActionTypeOption20 : ActionType(StringLookup.get(30221))
        object ActionTypeOption21 : ActionType(StringLookup.get(30216))
        object ActionTypeOption22 : ActionType(StringLookup.get(30255))
        object ActionTypeOption23 : ActionType(StringLookup.get(30239))
        object ActionTypeOption24 : ActionType(StringLookup.get(30283))
        object ActionTypeOption25 : ActionType(StringLookup.get(30266))
        object ActionTypeOption26 : ActionType(StringLookup.get(30052))
        object ActionTypeOption27 : ActionType(StringLookup.get(29822))
        object ActionTypeOption28 : ActionType(StringLookup.get(29900))
        object ActionTypeOption29 : ActionType(StringLookup.get(29866))
        object ActionTypeOption30 : ActionType(StringLookup.get(29856))
        object ActionTypeOption31 : ActionType(StringLookup.get(29939))
        object ActionTypeOption32 : ActionType(StringLookup.get(29915))
        object ActionTypeOption33 : ActionType(StringLookup.get(29993))
        object ActionTypeOption34 : ActionType(StringLookup.get(29972))
        object ActionTypeOption35 : ActionType(StringLookup.get(29578))
        object ActionTypeOption36 : ActionType(StringLookup.get(29568))
        /**
         * Created by the serializer for unmatched strings. Equality is by instance, so two decodes
         * of the same unknown string give unequal ActionType values and therefore unequal
         * ButtonAction copies.
         */
        class ActionTypeOption37(value: String) : ActionType(value)

        /*
         * The action types the banner mapper names. 35 hidden types above against twelve names, so
         * they can't be paired: each carries its own name as its value and is left out of the
         * serializer's list, so a decoded action never takes one of these and maps as an unknown one.
         */
        object SecureMessages : ActionType("SecureMessages")
        object ExternalUrl : ActionType("ExternalUrl")
        object Url : ActionType("Url")
        object FullBindingFlow : ActionType("FullBindingFlow")
        object FullBindingFlowRetry : ActionType("FullBindingFlowRetry")
        object Onboarding : ActionType("Onboarding")
        object DismissBanner : ActionType("DismissBanner")
        object CddPrivateOutreach : ActionType("CddPrivateOutreach")
        object RejectedPayment : ActionType("RejectedPayment")
        object InsufficientBalancePayment : ActionType("InsufficientBalancePayment")
        object InvestmentAppropriatenessTest : ActionType("InvestmentAppropriatenessTest")
        object Downloads : ActionType("Downloads")

        override fun toString(): String = value
    }

    /**
     * The serializer also reads values which are not predefined as objects in
     * "ActionType"; those become ActionTypeOption37 instances.
     */
    object ActionTypeSerializer: KSerializer<ActionType> {

        /**
         * As with appearances, the action type is described to the format as a primitive string.
         */
        override val descriptor = String.serializer().descriptor

        /**
         * Lists every StringLookup-backed object once, in an order unlike their declaration. If
         * two values were ever equal, the entry earlier here wins.
         */
        private val values: List<ActionType> by lazy {
            listOf(ActionType.ActionTypeOption01, ActionType.ActionTypeOption03, ActionType.ActionTypeOption05, ActionType.ActionTypeOption08, ActionType.ActionTypeOption07, ActionType.ActionTypeOption09, ActionType.ActionTypeOption16, ActionType.ActionTypeOption15, ActionType.ActionTypeOption12, ActionType.ActionTypeOption13, ActionType.ActionTypeOption14, ActionType.ActionTypeOption17, ActionType.ActionTypeOption18, ActionType.ActionTypeOption11, ActionType.ActionTypeOption10, ActionType.ActionTypeOption19, ActionType.ActionTypeOption28, ActionType.ActionTypeOption30, ActionType.ActionTypeOption31, ActionType.ActionTypeOption32, ActionType.ActionTypeOption27, ActionType.ActionTypeOption22, ActionType.ActionTypeOption24, ActionType.ActionTypeOption26, ActionType.ActionTypeOption23, ActionType.ActionTypeOption21, ActionType.ActionTypeOption25, ActionType.ActionTypeOption33, ActionType.ActionTypeOption36, ActionType.ActionTypeOption20, ActionType.ActionTypeOption29, ActionType.ActionTypeOption06, ActionType.ActionTypeOption02, ActionType.ActionTypeOption34, ActionType.ActionTypeOption35)
        }

        /**
         * Matching is an exact, case-sensitive comparison against the list above, and nothing is
         * trimmed or normalized first.
         */
        override fun deserialize(decoder: Decoder): ActionType =
                decoder.decodeSerializableValue(String.serializer()).let { value ->
                    values.find { it.value == value } ?: ActionType.ActionTypeOption37(value)
                }

        /**
         * A named object encodes as its literal name. For example, DismissBanner writes
         * "DismissBanner", which decodes back as ActionTypeOption37("DismissBanner") unless a
         * listed object has that same value.
         */
        override fun serialize(encoder: Encoder, value: ActionType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}

package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ValidationError(
    val errorType: ErrorType,
    val errorText: String
) { override fun toString() =StringLookup.decode(7518)+errorType+StringLookup.decode(7519)+errorText+StringLookup.decode(7520)
     
    /**
     * Goes on the wire as a bare string through ErrorTypeSerializer, not as a polymorphic object.
     */
    @Serializable(with = ErrorTypeSerializer::class)
    sealed class ErrorType(val value: String) {
        object ErrorTypeFirst : ErrorType(StringLookup.decode(53012))
        object ErrorTypeSecond : ErrorType(StringLookup.decode(53019))
        object ErrorTypeThird : ErrorType(StringLookup.decode(53026))
        object ErrorTypeFourth : ErrorType(StringLookup.decode(53035))
        object ErrorTypeFifth : ErrorType(StringLookup.decode(52829))
        object ErrorTypeSixth : ErrorType(StringLookup.decode(52830))
        object ErrorTypeSeventh : ErrorType(StringLookup.decode(52836))
        object ErrorTypeEighth : ErrorType(StringLookup.decode(52860))
        object ErrorTypeNinth : ErrorType(StringLookup.decode(52883))
        object ErrorTypeTenth : ErrorType(StringLookup.decode(52898))
        object ErrorTypeEleventh : ErrorType(StringLookup.decode(52917))
        object ErrorTypeTwelfth : ErrorType(StringLookup.decode(52932))
        object ErrorTypeThirteenth : ErrorType(StringLookup.decode(52707))
        object ErrorTypeFourteenth : ErrorType(StringLookup.decode(52735))
        object ErrorTypeFifteenth : ErrorType(StringLookup.decode(52743))
        object ErrorTypeSixteenth : ErrorType(StringLookup.decode(52776))
        object ErrorTypeSeventeenth : ErrorType(StringLookup.decode(52784))
        object ErrorTypeEighteenth : ErrorType(StringLookup.decode(52804))
        object ErrorTypeNineteenth : ErrorType(StringLookup.decode(52813))
        object ErrorTypeTwentieth : ErrorType(StringLookup.decode(52827))
        object ErrorTypeTwentyFirst : ErrorType(StringLookup.decode(52570))
        /*
         * The error types the ineligibility mapping (app.convert.StatusMapper) names. They are not
         * paired with the hidden types above (the counts differ), so each carries its own name as
         * its value and ErrorTypeSerializer does not list them: a hidden type from the server
         * still maps to the mapping's UNKNOWN branch.
         */
        object AdditionalHistoricalAddressesRequired : ErrorType("AdditionalHistoricalAddressesRequired")
        object AlreadyLinkedToRequest : ErrorType("AlreadyLinkedToRequest")
        object CddActionRequired : ErrorType("CddActionRequired")
        object DeadAddress : ErrorType("DeadAddress")
        object ForeignAddress : ErrorType("ForeignAddress")
        object FullBindingRequired : ErrorType("FullBindingRequired")
        object FullBindingRequiredButNotEligible : ErrorType("FullBindingRequiredButNotEligible")
        object FullBindingWaitingForResult : ErrorType("FullBindingWaitingForResult")
        object InvestmentAccountUsPerson : ErrorType("InvestmentAccountUsPerson")
        object NationalRegistrationNumberRequiredIsaOnboarding : ErrorType("NationalRegistrationNumberRequiredIsaOnboarding")
        object NoCustomer : ErrorType("NoCustomer")
        object NoOtherPersonalProducts : ErrorType("NoOtherPersonalProducts")
        object NoPotentialCounterAccounts : ErrorType("NoPotentialCounterAccounts")
        object NotCleared : ErrorType("NotCleared")
        object NotOldEnough : ErrorType("NotOldEnough")
        object NoValidEmailAddress : ErrorType("NoValidEmailAddress")
        object NoValidMobilePhoneNumber : ErrorType("NoValidMobilePhoneNumber")
        object OtherActiveRequest : ErrorType("OtherActiveRequest")
        object SecondIntroBonusProductForbidden : ErrorType("SecondIntroBonusProductForbidden")
        object UserHasLegalRepresentative : ErrorType("UserHasLegalRepresentative")
        // A plain class, so two instances with the same value are not equal; compare by value.
        // Each decode of an unknown string creates a new instance.
        class ErrorTypeCustom(value: String) : ErrorType(value)
        
        // Returns the wire string, so printing shows exactly what was sent or received.
        override fun toString() = value
    }
    
    object ErrorTypeSerializer : KSerializer<ErrorType> {

        /**
         * Reusing String's descriptor makes the field a plain string to the format.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        // Known types, matched in this order; anything else becomes ErrorTypeCustom
        private val knownTypes: List<ErrorType> by lazy {
            listOf(
                ErrorType.ErrorTypeSixth, ErrorType.ErrorTypeEighth, ErrorType.ErrorTypeSeventh,
                ErrorType.ErrorTypeThird, ErrorType.ErrorTypeFifth, ErrorType.ErrorTypeFifteenth,
                ErrorType.ErrorTypeTwelfth, ErrorType.ErrorTypeThirteenth, ErrorType.ErrorTypeNinth,
                ErrorType.ErrorTypeFourth, ErrorType.ErrorTypeEighteenth, ErrorType.ErrorTypeSeventeenth,
                ErrorType.ErrorTypeFirst, ErrorType.ErrorTypeSixteenth, ErrorType.ErrorTypeNineteenth,
                ErrorType.ErrorTypeSecond, ErrorType.ErrorTypeTwentyFirst, ErrorType.ErrorTypeTwentieth,
                ErrorType.ErrorTypeEleventh, ErrorType.ErrorTypeFourteenth, ErrorType.ErrorTypeTenth
            )
        }

        /**
         * The first match in knownTypes wins if two objects share a value. An unmatched string
         * never throws.
         */
        override fun deserialize(decoder: Decoder): ErrorType {
            val optionValue = decoder.decodeSerializableValue(String.serializer())
            return knownTypes.find { it.value == optionValue }
                ?: ErrorType.ErrorTypeCustom(optionValue)
        }

        /**
         * Only value is written, so a custom type round-trips to the same string.
         */
        override fun serialize(encoder: Encoder, value: ErrorType) = encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

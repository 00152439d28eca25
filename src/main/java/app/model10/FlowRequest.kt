/*
 * Describes a flow request payload whose flow type is an open set: two predefined values plus any
 * other string. FlowTypeSerializer writes a flow type as its plain string value. When reading, it
 * maps the string back to the matching predefined object and falls back to a CustomFlowType, so
 * unrecognised values survive a round trip.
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
data class FlowRequest(
    val flowType: FlowType,
    val email: String,
    val name: String,
    val accounts: List<Purchase>,
    val terms: List<PaymentPlan>,
    val minimumAmount: Amount,
    val maximumAmount: Amount,
    val termsAndConditions: List<String>,
) {
    @Serializable(with = FlowTypeSerializer::class)
    sealed class FlowType(val value: String) {
        override fun toString(): String = value
        object PredefinedFlowTypeA : FlowType(StringLookup.a(35964))
        object PredefinedFlowTypeB : FlowType(StringLookup.a(35957))
        class CustomFlowType(value: String) : FlowType(value)
    }

    object FlowTypeSerializer : KSerializer<FlowType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Built on first use, so the predefined objects and their StringLookup values are only
         * touched once a deserialize call needs them.
         */
        private val knownTypes by lazy {
            listOf(
                FlowType.PredefinedFlowTypeB,
                FlowType.PredefinedFlowTypeA,
            )
        }

        override fun serialize(encoder: Encoder, value: FlowType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        // Unknown values are kept as a custom flow type instead of failing.
        override fun deserialize(decoder: Decoder): FlowType {
            val decodedValue = decoder.decodeSerializableValue(String.serializer())
            // Matches on the string value. For example, a string equal to PredefinedFlowTypeA's
            // value yields that singleton, while any other string becomes a new CustomFlowType
            // instance.
            return knownTypes.firstOrNull { it.value == decodedValue } ?: FlowType.CustomFlowType(
                decodedValue,
            )
        }
    }
}

/*
 * Models an onboarding record whose process state and next user action are open string enums. Each
 * enum is a sealed class of fixed objects whose strings come from StringLookup, plus a wrapper
 * class that holds any other string. Each enum has its own serializer, which writes only the
 * string. On reading, the serializer returns the matching known object or wraps the unknown
 * string, so unrecognised values survive a decode-then-encode round trip. The account type field
 * is contextual, so its serializer must be supplied at runtime.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class OnboardingState(
    val processState: ProcessState,
    @Contextual
    val configureManagedAccountType: ManagedAccountType,
    val nextUserAction: NextUserAction,
    val details: WorkflowDetails? = null
)  {
    @Serializable(with = ProcessStateSerializer::class)
    sealed class ProcessState(val value: String) {
        object Option0 : ProcessState(StringLookup.lookup(17803))
        object Option1 : ProcessState(StringLookup.lookup(17846))
        object Option2 : ProcessState(StringLookup.lookup(17780))
        object Option3 : ProcessState(StringLookup.lookup(17731))
        /**
         * Not a data class, so two instances holding the same string are not equal to each other;
         * compare value instead.
         */
        class CustomProcessState(s: String) : ProcessState(s)

        override fun toString(): String = value
    }

    object ProcessStateSerializer : KSerializer<ProcessState> {
        /**
         * Reusing the String descriptor makes the wire form a bare string primitive rather than an
         * object.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        // Known values; anything else becomes a CustomProcessState
        private val values: List<ProcessState> by lazy {
            listOf(ProcessState.Option0, ProcessState.Option1, ProcessState.Option2, ProcessState.Option3)
        }

        override fun serialize(encoder: Encoder, value: ProcessState) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): ProcessState {
            val string = decoder.decodeSerializableValue(String.serializer())
            // Linear match on value: input equal to no option's lookup string yields a
            // CustomProcessState with that string, which serialize then writes back unchanged.
            return values.firstOrNull { it.value == string } ?: ProcessState.CustomProcessState(string)
        }
    }

    @Serializable(with = NextUserActionSerializer::class)
    sealed class NextUserAction(val value: String) {
        object Option0 : NextUserAction(StringLookup.lookup(35296))
        object Option1 : NextUserAction(StringLookup.lookup(35267))
        object Option2 : NextUserAction(StringLookup.lookup(35360))
        object Option3 : NextUserAction(StringLookup.lookup(35339))
        object Option4 : NextUserAction(StringLookup.lookup(35611))
        object Option5 : NextUserAction(StringLookup.lookup(35577))
        object Option6 : NextUserAction(StringLookup.lookup(35669))
        class CustomAction(s: String) : NextUserAction(s)

        override fun toString(): String = value
    }

    object NextUserActionSerializer : KSerializer<NextUserAction> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        // Known values; anything else becomes a CustomAction
        private val values: List<NextUserAction> by lazy {
            listOf(
                NextUserAction.Option6, NextUserAction.Option1, NextUserAction.Option3, NextUserAction.Option5,
                NextUserAction.Option4, NextUserAction.Option0, NextUserAction.Option2
            )
        }

        override fun serialize(encoder: Encoder, value: NextUserAction) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): NextUserAction {
            val string = decoder.decodeSerializableValue(String.serializer())
            return values.firstOrNull { it.value == string } ?: NextUserAction.CustomAction(string)
        }
    }
}

/*
 * Models a serializable task flow with a required status and user flow type, plus optional open,
 * rejected and waiting details. Both types are sealed classes whose fixed members are singletons
 * carrying strings from StringLookup. Each type is paired with a serializer that writes only that
 * string. Decoding matches input against the fixed values and wraps anything else in Unrecognized
 * instead of failing.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The three detail fields default to null, so input lacking them still decodes.
 */
@Serializable
data class TaskFlow(
    val status: TaskStatus,
    val userFlowType: UserFlowType,
    val openTaskDetails: TaskState? = null,
    val rejectedDetails: Details? = null,
    val waitingDetails: WaitingScreen? = null,
) {

    @Serializable(with = TaskStatusSerializer::class)
    sealed class TaskStatus(val value: String) {
        object Variant1 : TaskStatus(StringLookup.lookup(39071))
        object Variant2 : TaskStatus(StringLookup.lookup(39092))
        object Variant3 : TaskStatus(StringLookup.lookup(39129))
        /**
         * Unrecognized is a plain class without its own equals, so two instances holding the same
         * string are not equal under ==.
         */
        class Unrecognized(value: String) : TaskStatus(value)
        object Variant4 : TaskStatus(StringLookup.lookup(39550))

        override fun toString(): String = value
    }

    object TaskStatusSerializer : KSerializer<TaskStatus> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Built on first decode; the order only matters if two statuses share a value, since the
         * first match wins.
         */
        private val knownStatusesLazy: Lazy<List<TaskStatus>> = lazy {
            listOf(
                TaskStatus.Variant1,
                TaskStatus.Variant4,
                TaskStatus.Variant2,
                TaskStatus.Variant3
            )
        }
        private val knownStatuses get() = knownStatusesLazy.value

        // Values not in the known list are kept as Unrecognized.
        override fun deserialize(decoder: Decoder): TaskStatus {
            val s = decoder.decodeSerializableValue(String.serializer())
            // For example, a string matching Variant4's value returns that same object, while any
            // other string becomes a new Unrecognized.
            return knownStatuses.firstOrNull { it.value == s } ?: TaskStatus.Unrecognized(s)
        }

        override fun serialize(encoder: Encoder, value: TaskStatus) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

    @Serializable(with = UserFlowTypeSerializer::class)
    sealed class UserFlowType(val value: String) {
        object Variant1 : UserFlowType(StringLookup.lookup(44454))
        object Variant2 : UserFlowType(StringLookup.lookup(44462))
        class Unrecognized(value: String) : UserFlowType(value)

        override fun toString(): String = value
    }

    object UserFlowTypeSerializer : KSerializer<UserFlowType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        private val knownFlowTypesLazy: Lazy<List<UserFlowType>> = lazy {
            listOf(
                UserFlowType.Variant2,
                UserFlowType.Variant1
            )
        }
        private val knownFlowTypes get() = knownFlowTypesLazy.value

        // Values not in the known list are kept as Unrecognized.
        override fun deserialize(decoder: Decoder): UserFlowType {
            val s = decoder.decodeSerializableValue(String.serializer())
            // The same pattern applies as for statuses: the two fixed flow types are checked
            // first, and serializing writes only value, so Unrecognized round-trips its original
            // string.
            return knownFlowTypes.firstOrNull { it.value == s } ?: UserFlowType.Unrecognized(s)
        }

        override fun serialize(encoder: Encoder, value: UserFlowType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}

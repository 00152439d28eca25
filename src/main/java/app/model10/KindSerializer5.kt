/*
 * Serializes TaskType as a plain string: encoding writes the kind's value, and decoding matches
 * the string against the known kinds or wraps it in TaskType.Custom.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KindSerializer5 : KSerializer<TaskType> {


    /**
     * Reusing the String descriptor makes formats treat a kind as a primitive string rather than a
     * structured object.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): TaskType {
        val value = decoder.decodeSerializableValue(String.serializer())

        // Known kinds are matched by value; anything else becomes a custom kind
        return knownKinds.firstOrNull { it.value == value } ?: TaskType.Custom(value)
    }

    fun encodeValue(
            encoder: Encoder,
            value: TaskType,
    ) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(
            encoder: Encoder,
            value: TaskType,
    ) {
        encodeValue(encoder, value)
    }

    /**
     * Lazy, so the list is built on first access; an unknown string such as "x" matches neither
     * entry and yields TaskType.Custom("x").
     */
    private val knownKinds: List<TaskType> by lazy {
        listOf(
                TaskType.Standard,
                TaskType.Empty,
        )
    }
}

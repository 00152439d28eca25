package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Carries a [TaskType] as its bare string; a string matching no known type becomes
 * [TaskType.Custom].
 */
object ValueTypeSerializer : KSerializer<TaskType> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownTypes: List<TaskType> by lazy { listOf(TaskType.Standard, TaskType.Empty) }

    override fun deserialize(decoder: Decoder): TaskType {
        val value = decoder.decodeSerializableValue(String.serializer())
        return knownTypes.find { it.value == value } ?: TaskType.Custom(value)
    }

    override fun serialize(encoder: Encoder, value: TaskType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

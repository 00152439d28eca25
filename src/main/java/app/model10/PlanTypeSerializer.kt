/*
 * Maps ErrorCode values to and from a single string. serialize delegates to encode, which writes
 * the value's string. deserialize matches the string it reads against a fixed list of instances.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PlanTypeSerializer : KSerializer<ErrorCode> {
    /**
     * Reusing the String descriptor makes formats treat this type as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // A lazy-initialized list of known values.
    private val knownValues: List<ErrorCode> by lazy {
        // Built on first lookup. find returns the first entry whose value matches, so listing
        // order decides ties.
        listOf(
            ErrorCode.LabelA.instance,
            ErrorCode.LabelM.instance,
            ErrorCode.LabelL.instance,
            ErrorCode.LabelB.instance,
            ErrorCode.LabelC.instance,
            ErrorCode.LabelD.instance,
            ErrorCode.LabelE.instance,
            ErrorCode.LabelG.instance,
            ErrorCode.LabelH.instance,
            ErrorCode.LabelI.instance,
            ErrorCode.LabelK.instance,
            ErrorCode.LabelO.instance,
            ErrorCode.LabelJ.instance,
            ErrorCode.LabelQ.instance,
            ErrorCode.LabelN.instance
        )
    }

    override fun deserialize(decoder: Decoder): ErrorCode {
        val value = decoder.decodeSerializableValue(String.serializer())
        // A string with no matching entry becomes a CustomValue holding the raw text, so encoding
        // writes that same text back.
        return knownValues.find { it.value == value } ?: ErrorCode.CustomValue(value)
    }

    fun encode(
        encoder: Encoder,
        value: ErrorCode
    ) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(
        encoder: Encoder,
        value: ErrorCode
    ) {
        encode(encoder, value)
    }
}

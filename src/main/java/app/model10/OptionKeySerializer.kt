/*
 * Converts a CodeLabel to and from a bare string; encoding writes its value field.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OptionKeySerializer : KSerializer<CodeLabel> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built on first use; find returns the first entry whose value equals the decoded string.
     */
    private val choices by lazy {
        listOf(CodeLabel.PassportLabel, CodeLabel.IdCardLabel, CodeLabel.DriversLicenseLabel, CodeLabel.ResidencePermitLabel, CodeLabel.PaperIdLabel)
    }

    override fun deserialize(decoder: Decoder): CodeLabel {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Unmatched strings become CustomLabel with that text, so unknown values decode rather
        // than throw.
        return choices.find { it.value == value } ?: CodeLabel.CustomLabel(value)
    }

    override fun serialize(encoder: Encoder, value: CodeLabel) =
        encoder.encodeSerializableValue(String.serializer(), value.value)
}

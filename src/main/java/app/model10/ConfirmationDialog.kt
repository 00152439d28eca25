/*
 * Models a serializable confirmation dialog with a title, button texts, label/value groups and an
 * optional rejection action. RejectionActionSerializer writes the rejection action as a bare
 * string and maps it back to a preset object or a custom action, so unknown values survive a round
 * trip.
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
data class ConfirmationDialog(
    val title: String,
    val canBeRejected: Boolean,
    val confirmActionText: String,
    val confirmationGroups: List<@Contextual List<LabelValue>>,
    val contextualInfoTopic: String? = null,
    val rejectionAction: RejectionAction? = null,
    val rejectActionText: String? = null,
    val confirmRejectionTitle: String? = null,
    val confirmRejectionText: String? = null,
) {
    @Serializable(with = RejectionActionSerializer::class)
    sealed class RejectionAction(val value: String) {
        /**
         * Returns the raw value, which is the same string the serializer writes.
         */
        override fun toString(): String = value

        object PresetActionFirst : RejectionAction(StringLookup.decode(51051))
        object PresetActionSecond : RejectionAction(StringLookup.decode(51086))
        class CustomRejectionAction(value: String) : RejectionAction(value)
    }

    // Serialized as a plain string; values that match no preset become a CustomRejectionAction.
    object RejectionActionSerializer : KSerializer<RejectionAction> {
        /**
         * Lazy, so the preset list is built on the first deserialize instead of when the
         * serializer object is created.
         */
        private val actions by lazy {
            listOf(RejectionAction.PresetActionFirst, RejectionAction.PresetActionSecond)
        }

        /**
         * Reuses String's descriptor, so formats treat the field as a primitive string.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        override fun deserialize(decoder: Decoder): RejectionAction {
            val s = decoder.decodeSerializableValue(String.serializer())
            // Matching uses exact string equality against each preset, so an unmatched value "x"
            // becomes CustomRejectionAction("x").
            return actions.find { it.value == s } ?: RejectionAction.CustomRejectionAction(s)
        }

        override fun serialize(encoder: Encoder, value: RejectionAction) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}

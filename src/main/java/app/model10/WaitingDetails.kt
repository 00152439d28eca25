package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Structured data to configure a waiting screen.
 *
 * @param waitingScreenType The type of the waiting screen. Use it to configure a predefined type of waiting screen or provide a custom type.
 * @param mainText The main text of the waiting screen.
 * @param subtitleText A subtitle text of the waiting screen.
 * @param roadmapItems List of roadmap items.
 */
@Serializable
data class WaitingDetails(val waitingScreenType: WaitingScreenType, val mainText: String? = null, val subtitleText: String? = null, val roadmapItems: List<PromptMessage>? = null) {

    /** [waitingScreenType] under the name StateMapper reads. */
    val type: WaitingScreenType get() = waitingScreenType

    /**
     * The type of the waiting screen.
     *
     * @param value Internal String value.
     *
     * @see PresetTypeFirst
     * @see PresetTypeSecond
     * @see PresetTypeThird
     * @see CustomWaitingScreenType
     */
    @Serializable(with = WaitingScreenTypeSerializer::class)
    sealed class WaitingScreenType(val value: String) {
        /**
         * String templates and logs show the same value that is serialized.
         */
        override fun toString(): String = value

        /**
         * The first preset of a waiting screen.
         */
        object PresetTypeFirst : WaitingScreenType(StringLookup.lookup(28908))

        /**
         * The second preset of a waiting screen.
         */
        object PresetTypeSecond : WaitingScreenType(StringLookup.lookup(28844))

        /**
         * The third preset of a waiting screen.
         */
        object PresetTypeThird : WaitingScreenType(StringLookup.lookup(28813))

        /**
         * A custom provided type of a waiting screen, used for any value that matches no preset.
         */
        class CustomWaitingScreenType(string: String) : WaitingScreenType(string)
    }

    object WaitingScreenTypeSerializer : KSerializer<WaitingScreenType> {
        /**
         * The type is described and encoded as a plain string, not a structure.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Lazy, so the preset values from StringLookup are read on first use. If two presets share
         * a value, the earlier one in this list wins.
         */
        private val presets: List<WaitingScreenType> by lazy {
            listOf(WaitingScreenType.PresetTypeFirst, WaitingScreenType.PresetTypeThird, WaitingScreenType.PresetTypeSecond)
        }

        override fun serialize(encoder: Encoder, value: WaitingScreenType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): WaitingScreenType {
            val value = decoder.decodeSerializableValue(String.serializer())

            // The first preset whose value equals the decoded string is returned as its shared
            // object. Any other string, including an empty one, becomes a CustomWaitingScreenType,
            // so unknown types never fail to decode. A custom value equal to a preset's string
            // reads back as that preset.
            return presets.firstOrNull {
                it.value == value
            } ?: WaitingScreenType.CustomWaitingScreenType(value)
        }
    }
}

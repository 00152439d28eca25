/*
 * Converts LinkType to and from a plain string, reusing the string descriptor. Decoding searches a
 * fixed list of known link types for one whose value equals the decoded string, and otherwise
 * returns a CustomLinkType holding that string. Encoding always writes value, so any known or
 * custom type encodes to its own identifier.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItemSerializer2 : KSerializer<LinkType> {
    override val descriptor =
        String.serializer().descriptor

    /**
     * Built once, on first use; if two entries shared a value, the earlier one would win.
     */
    private val items: List<LinkType> by lazy {
        listOf(
            LinkType.ValueTypeN,
            LinkType.ValueTypeK,
            LinkType.ValueTypeB,
            LinkType.ValueTypeJ,
            LinkType.ValueTypeO,
            LinkType.ValueTypeA,
            LinkType.ValueTypeS,
            LinkType.ValueTypeE,
            LinkType.ValueTypeC,
            LinkType.ValueTypeM,
            LinkType.ValueTypeH,
            LinkType.ValueTypeQ,
            LinkType.ValueTypeL,
            LinkType.ValueTypeF,
            LinkType.ValueTypeP,
            LinkType.ValueTypeG,
            LinkType.ValueTypeI,
        )
    }

    override fun deserialize(decoder: Decoder): LinkType {
        val item = decoder.decodeSerializableValue(String.serializer())

        return items.firstOrNull { it.value == item }

            // If not found we return a new instance of our custom item
            // with the deserialized String as its identifier.
            ?: LinkType.CustomLinkType(item)
    }

    /**
     * Public so callers can write a LinkType without going through serialize, which just delegates
     * here.
     */
    fun encode(encoder: Encoder, value: LinkType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: LinkType) = encode(encoder, value)
}

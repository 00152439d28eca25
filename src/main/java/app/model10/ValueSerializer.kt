/*
 * Maps a Symbol to and from a plain string: encoding writes its value, and decoding picks the
 * listed variant with an equal value or else wraps the text in SymbolVariantJ.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ValueSerializer : KSerializer<Symbol> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * SymbolVariantJ is left out because decoding builds it from text that matched none of these
     * eight.
     */
    private val knownValues by lazy {
        listOf(
            Symbol.SymbolVariantH,
            Symbol.SymbolVariantI,
            Symbol.SymbolVariantA,
            Symbol.SymbolVariantB,
            Symbol.SymbolVariantC,
            Symbol.SymbolVariantG,
            Symbol.SymbolVariantF,
            Symbol.SymbolVariantE
        )
    }

    override fun deserialize(decoder: Decoder): Symbol {
        val str = decoder.decodeSerializableValue(String.serializer())
        // Linear search, in which the first equal value in list order wins.
        return knownValues.find { it.value == str } ?: Symbol.SymbolVariantJ(str)
    }

    override fun serialize(encoder: Encoder, value: Symbol) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

/*
 * Writes each CodeValue4 as the bare string in its value and reads strings back into one of three
 * fixed categories or a CustomCode.
 */
package app.model10

import app.model10.CodeValue4.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CategorySerializer2 : KSerializer<CodeValue4> {

    override val descriptor = String.serializer().descriptor

    private val knownCategories: List<CodeValue4> by lazy {
        listOf(Primary, Secondary, Tertiary)
    }

    // Values that match no known category are kept as a custom category.
    override fun deserialize(decoder: Decoder): CodeValue4  {
        // Matching uses exact string equality, taken in list order.
        return decoder.decodeSerializableValue(String.serializer())
            .let { encodedCategory -> knownCategories.firstOrNull { it.value == encodedCategory }
                ?: CustomCode(encodedCategory) }
    }

    override fun serialize(encoder: Encoder, value: CodeValue4) {
        // Only the string is written, so a CustomCode whose value equals a known category's reads
        // back as that category.
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

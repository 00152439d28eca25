/*
 * Converts Category3 to and from a plain string. Encoding writes its value. Decoding matches the
 * string against seven known instances and otherwise wraps it in CustomCategory, so unknown
 * strings survive a round trip.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ProductGroupSerializer: KSerializer<Category3> {
    override val descriptor: SerialDescriptor
        get() = String.serializer().descriptor

    /**
     * The list is built on first use. find returns the first entry whose value matches, so list
     * order decides between duplicates.
     */
    private val knownGroups: List<Category3> by lazy { listOf(Category3.CategoryGamma.instance, Category3.CategoryEpsilon.instance, Category3.CategoryEta.instance, Category3.CategoryZeta.instance, Category3.CategoryTheta.instance, Category3.CategoryDelta.instance, Category3.CategoryAlpha.instance) }
    override fun deserialize(decoder: Decoder): Category3 {
        val s = decoder.decodeSerializableValue(String.serializer())
        return knownGroups.find { it.value == s } ?: Category3.CustomCategory(s)
    }

    override fun serialize(encoder: Encoder, value: Category3) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}

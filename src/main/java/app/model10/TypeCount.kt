/*
 * Pairs a kind with a count, with equality and hashing covering both. KindSerializer writes a kind
 * as its bare string. On reading, it maps the string back to a known kind, or wraps it in the
 * custom case, so unknown strings survive a round trip.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
class TypeCount(
    @Serializable(with = KindSerializer::class)
    val kind: Kind,
    val count: Int,
) {
    @Suppress("unused")
    @Serializable(with = KindSerializer::class)
    sealed class Kind(val value: String) {
        object KindB : Kind(value = StringLookup.get(15373))

        object KindC : Kind(value = StringLookup.get(15365))

        object KindE : Kind(value = StringLookup.get(15312))

        object KindF : Kind(value = StringLookup.get(15285))

        // Holds a value that matches none of the known kinds
        class KindCustom(value: String) : Kind(value = value)

        override fun toString(): String {
            return this.value
        }
    }

    object KindSerializer : KSerializer<Kind> {
        /**
         * Built lazily, so the known kinds' lookup strings are read only when the first value is
         * decoded. If two strings coincide, the first match in this order wins.
         */
        private val values: List<Kind> by lazy { listOf(Kind.KindB, Kind.KindE, Kind.KindC, Kind.KindF) }

        /**
         * Reusing the plain string descriptor makes the format see an ordinary string field.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        override fun serialize(encoder: Encoder, value: Kind) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): Kind {
            val value = decoder.decodeSerializableValue(String.serializer())
            return this.values.firstOrNull { it.value == value } ?: Kind.KindCustom(value = value)
        }
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is TypeCount -> return false
        }
        return when {
            this.kind != other.kind -> false
            this.count != other.count -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result: Int = this.kind.hashCode()
        // For example, a kind hash of 7 and a count of 3 give 7 * 31 + 3 = 220.
        result = result * 31 + this.count
        return result
    }

    override fun toString(): String {
        return StringLookup.get(40041) + this.kind + StringLookup.get(40042) + this.count + StringLookup.get(40043)
    }
}

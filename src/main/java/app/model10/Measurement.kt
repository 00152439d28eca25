/*
 * Holds a serializable measurement record whose five fields all default to null, along with two
 * string-backed unit hierarchies. Each hierarchy pairs a sealed class of fixed objects, whose text
 * comes from StringLookup, with a serializer. The serializer writes a unit as a bare string and
 * reads it back by matching against its list of known objects. Any other text falls back to a
 * custom subclass, so unknown units survive a round trip. The metric field and both BigDecimal
 * fields are @Contextual, so their serializers must be registered in the serializers module that
 * the format uses.
 */
package app.model10

import app.strings.StringLookup
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class Measurement(
    @Contextual val metric: SealedValue? = null,
    @Serializable(UnitSerializer2::class) val unit: Unit2? = null,
    @Contextual val value: BigDecimal? = null,
    @Serializable(EquivalenceUnitSerializer::class) val equivalenceUnit: EquivalenceUnit? = null,
    @Contextual val equivalenceValue: BigDecimal? = null
) {
    @Serializable(with = UnitSerializer2::class)
    sealed class Unit2(val value: String) {
        object UnitA : Unit2(StringLookup.get(42487))
        object UnitC : Unit2(StringLookup.get(43058))
        object UnitD : Unit2(StringLookup.get(43060))
        object UnitE : Unit2(StringLookup.get(43054))
        object UnitF : Unit2(StringLookup.get(43046))
        object UnitG : Unit2(StringLookup.get(43042))
        object UnitH : Unit2(StringLookup.get(43032))
        object UnitI : Unit2(StringLookup.get(43020))
        object UnitJ : Unit2(StringLookup.get(43015))
        object UnitK : Unit2(StringLookup.get(43141))
        object UnitL : Unit2(StringLookup.get(43133))
        // Any value not matching a known unit
        class UnitCustom(s: String) : Unit2(s)
        /**
         * Returning the raw text makes string templates and logs show the unit's value rather than
         * the object's name.
         */
        override fun toString(): String = value
    }

    // Serializes a unit as its plain string value
    object UnitSerializer2 : KSerializer<Unit2> {
        /**
         * The list is lazy, so the unit objects, and their StringLookup calls, are first touched
         * on the first deserialize. find returns the earliest match, so if two lookups yielded the
         * same text, the one listed first (UnitE before UnitL) would be chosen.
         */
        private val units: List<Unit2> by lazy {
            listOf(
                Unit2.UnitE,
                Unit2.UnitL,
                Unit2.UnitF,
                Unit2.UnitH,
                Unit2.UnitD,
                Unit2.UnitA,
                Unit2.UnitG,
                Unit2.UnitI,
                Unit2.UnitC,
                Unit2.UnitK,
                Unit2.UnitJ
            )
        }

        /**
         * Reusing the String descriptor makes formats treat this field as a plain primitive string
         * instead of a structured object.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        override fun serialize(encoder: Encoder, value: Unit2) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): Unit2 {
            val s = decoder.decodeSerializableValue(String.serializer())
            // Text matching no known value, such as "xyz", becomes UnitCustom("xyz"), and
            // serialize writes "xyz" back unchanged.
            return units.find { it.value == s } ?: Unit2.UnitCustom(s)
        }
    }

    @Serializable(with = EquivalenceUnitSerializer::class)
    sealed class EquivalenceUnit(val value: String) {
        object EquivalenceUnitA : EquivalenceUnit(StringLookup.get(37494))
        object EquivalenceUnitC : EquivalenceUnit(StringLookup.get(37416))
        object EquivalenceUnitD : EquivalenceUnit(StringLookup.get(37401))
        object EquivalenceUnitE : EquivalenceUnit(StringLookup.get(37378))
        object EquivalenceUnitF : EquivalenceUnit(StringLookup.get(37389))
        // Any value not matching a known equivalence unit
        class EquivalenceUnitCustom(s: String) : EquivalenceUnit(s)
        override fun toString(): String = value
    }

    // Serializes an equivalence unit as its plain string value
    object EquivalenceUnitSerializer : KSerializer<EquivalenceUnit> {
        /**
         * As with units, find picks the earliest entry in this order when several values are
         * equal.
         */
        private val units: List<EquivalenceUnit> by lazy {
            listOf(
                EquivalenceUnit.EquivalenceUnitA,
                EquivalenceUnit.EquivalenceUnitF,
                EquivalenceUnit.EquivalenceUnitD,
                EquivalenceUnit.EquivalenceUnitE,
                EquivalenceUnit.EquivalenceUnitC
            )
        }

        override val descriptor: SerialDescriptor = String.serializer().descriptor

        override fun serialize(encoder: Encoder, value: EquivalenceUnit) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): EquivalenceUnit {
            val s = decoder.decodeSerializableValue(String.serializer())
            // Unmatched text is wrapped in EquivalenceUnitCustom, so decoding never fails on an
            // unrecognised equivalence unit.
            return units.find { it.value == s } ?: EquivalenceUnit.EquivalenceUnitCustom(s)
        }
    }
}

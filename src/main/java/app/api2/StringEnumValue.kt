package app.api2

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/** String-backed value with a fixed set of known constants and a fallback for any other value. */
@Serializable(with = StringEnumSerializer::class)
sealed class StringEnumValue(val value: String) {
    override fun toString(): String = value

    object First : StringEnumValue(StringLookup.get(25713))

    object Second : StringEnumValue(StringLookup.get(23115))

    object Third : StringEnumValue(StringLookup.get(23127))

    object Fourth : StringEnumValue(StringLookup.get(23143))

    object Fifth : StringEnumValue(StringLookup.get(23153))

    object Sixth : StringEnumValue(StringLookup.get(23066))

    object Seventh : StringEnumValue(StringLookup.get(23083))

    /**
     * Custom holds any other string. Without an equals override, two Custom instances with equal
     * text are not equal, and neither matches a known constant.
     */
    class Custom(value: String) : StringEnumValue(value)

    /** The known constants under the lettered names some callers use (A is [First] ... G is [Seventh]). */
    companion object {
        val VariantA: StringEnumValue get() = First
        val VariantF: StringEnumValue get() = Sixth
        val VariantG: StringEnumValue get() = Seventh
    }
}

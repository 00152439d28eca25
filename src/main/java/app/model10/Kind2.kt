/*
 * Closed set of string-valued kinds, serialized through Kind2Serializer; six fixed objects take
 * their values from bk_2.a, and CustomKind wraps any other string.
 */
package app.model10

import app.strings.bk_2
import kotlinx.serialization.Serializable

@Serializable(with = Kind2Serializer::class)
sealed class Kind2(public val value: String) {
    /**
     * Returns the raw value, so a kind prints as its string.
     */
    override fun toString(): String = value

    public object PrimaryKind : Kind2(bk_2.a(10000))

    public object SecondaryKind : Kind2(bk_2.a(9977))

    public object TertiaryKind : Kind2(bk_2.a(9682))

    public object QuaternaryKind : Kind2(bk_2.a(9724))

    public object QuinaryKind : Kind2(bk_2.a(9642))

    public object SenaryKind : Kind2(bk_2.a(9662))

    // Holds any value not covered by the fixed kinds above.
    public class CustomKind(value: String) : Kind2(value)
}

/*
 * Represents a code as one of three fixed values or a custom string, with the wrapped string also
 * returned by toString.
 */
package app.model10

import app.strings.StringDecoder
import kotlinx.serialization.Serializable

@Serializable(with = CategorySerializer2::class)
sealed class CodeValue4(
        val value: String
) {
    object Primary : CodeValue4(StringDecoder.decode(35251))
    object Secondary : CodeValue4(StringDecoder.decode(34694))
    object Tertiary : CodeValue4(StringDecoder.decode(34712))
    /**
     * Holds any other string; as a plain class, two instances with the same value are not equal.
     */
    class CustomCode(value: String): CodeValue4(value)
    override fun toString() = value
}

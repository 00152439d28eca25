/*
 * Sealed token holding a plain string: two fixed instances take their values from StringLookup,
 * while Custom wraps any other string, and toString returns that raw value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * 字符串令牌
 *
 * @property value 令牌值
 */
@Serializable(with = StringValueSerializer3::class)
sealed class StringToken(
    val value: String,
) {
    object Primary : StringToken(StringLookup.lookup(0x1C13))

    object Secondary : StringToken(StringLookup.lookup(0x1C3F))

    class Custom(
        customValue: String,
    ) : StringToken(customValue)

    override fun toString(): String = value
}

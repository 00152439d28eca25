package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = SchemeSerializer::class)
sealed class TextValue3(val value: String) {
    object FixedFirst : TextValue3(StringLookup.lookup(45327))
    object FixedSecond : TextValue3(StringLookup.lookup(45376))
    /**
     * Not a data class, so two instances with equal text are not equal.
     */
    class CustomValue(value: String) : TextValue3(value)

    override fun toString() = value
}

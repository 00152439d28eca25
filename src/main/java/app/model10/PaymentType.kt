package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = SchemeSerializer::class)
sealed class PaymentType(val value: String) {
    object FixedFirst : PaymentType(StringLookup.lookup(45327))
    object FixedSecond : PaymentType(StringLookup.lookup(45376))
    /**
     * Not a data class, so two instances with equal text are not equal.
     */
    class CustomValue(value: String) : PaymentType(value)

    override fun toString() = value
}

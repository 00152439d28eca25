package app.finance

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyAmount(val currency: Code, val value: Double) {
    /** The number of the amount; the same as [value]. */
    val amount: Double get() = value
}

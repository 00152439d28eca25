/*
 * Pairs a Code currency with a Double value for serialization.
 */
package app.finance

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyAmount(val currency: Code, val value: Double)

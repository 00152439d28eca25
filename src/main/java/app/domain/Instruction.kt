/*
 * Describes an instruction as a symbol, an optional venue and exactly one condition taken from the
 * closed set of Condition variants.
 */
package app.domain

import app.finance.CurrencyAmount

data class Instruction(
        val symbol: String, val condition: Condition, val venue: app.finance.Resource?) {
    /**
     * Sealed, so a when over Condition can be exhaustive without an else branch.
     */
    sealed class Condition {
        data class ScopedCondition(val instrument: CurrencyAmount, val note: String) : Condition()
        data class ProductCondition(val instrument: CurrencyAmount) : Condition()
        data class DateCondition(val date: java.time.LocalDate) : Condition()
        data class LabelCondition(val label: String) : Condition()
        data class AmountCondition(val amount: Double) : Condition()
        data class ReferenceCondition(val reference: String) : Condition()
    }
}

/*
 * Models an adjustment as a closed set of variants, each carrying some mix of an amount, an amount
 * pair, a rate or a fee.
 */
package app.finance

sealed class Adjustment {
  data class AmountOnly(val amount: CurrencyAmount) : Adjustment()

  data class AmountWithRate(val amount: CurrencyAmount, val rate: Double) : Adjustment()

  data class AmountPair(
    val first: CurrencyAmount,
    val second: CurrencyAmount,
  ) : Adjustment()

  data class AmountWithFee(
    val amount: CurrencyAmount,
    val fee: Double,
  ) : Adjustment()

  data class RateOnly(val rate: Double) : Adjustment()
}

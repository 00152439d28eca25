package app.finance

/** The price a holding row shows, alone or with the holding's result as an amount or a percentage. */
sealed class PriceInfo {
    abstract val price: CurrencyAmount

    data class Plain(override val price: CurrencyAmount) : PriceInfo()

    data class WithAmount(override val price: CurrencyAmount, val amount: CurrencyAmount) : PriceInfo()

    data class WithPercentage(override val price: CurrencyAmount, val percentage: Double) : PriceInfo()
}

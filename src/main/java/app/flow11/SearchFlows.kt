/*
 * Sends a currency amount to the API client, keyed by category.
 */
package app.flow11

import app.api2.ApiClient
import dto.AmountBody
import app.model10.Money
import app.finance.CurrencyAmount

class SearchFlows(
    private val source: ApiClient = ApiClient()
) {
    /**
     * The amount's value is passed as its toString text, and its currency as the currency's code.
     */
    fun submit(category: String, amount: CurrencyAmount) =
        source.submitValue(
            pathParam = category,
            body = AmountBody(
                value = Money(
                    valueAsString = amount.value.toString(),
                    currency = amount.currency.code
                )
            )
        )
}

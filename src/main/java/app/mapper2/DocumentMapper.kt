/*
 * Converts AccountBalance records into Summary values, one for each balance in a PayloadModelT5,
 * and turns a Summary into a BankAccount2 where reference, carried as text, fills iban.
 */
package app.mapper2

import app.domain.Summary
import app.finance.BankAccount2
import app.model10.AccountBalance
import app.model10.PayloadModelT5
import converters.toCurrencyAmount

internal object DocumentMapper {
  /**
   * availableBalance goes to maxPrice and balance goes to minPrice; either stays null when its
   * source is null.
   */
  fun mapDocument(input: AccountBalance): Summary = Summary(
    maxPrice = input.availableBalance?.let { it.toCurrencyAmount() },
    minPrice = input.balance?.let { it.toCurrencyAmount() },
    currency = input.name,
    symbol = input.productId,
    text = input.reference
  )

  /**
   * balance takes minPrice first, then maxPrice. name takes currency first, then text.
   */
  fun toModel(summary: Summary): BankAccount2 = BankAccount2(
    balance = summary.minPrice ?: summary.maxPrice,
    name = summary.currency ?: summary.text,
    sortCode = summary.symbol,
    null,
    iban = summary.text,
    null
  )

    /**
     * The result keeps the order and size of input.balances.
     */
    fun mapDocuments(
        input: PayloadModelT5
    ): List<Summary> {
        return input.balances.map { mapDocument(it) }
    }
}

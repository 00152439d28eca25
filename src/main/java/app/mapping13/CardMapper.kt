package app.mapping13

import app.challenge.Listing
import app.model10.TransactionPage

/**
 * A null edges gives a null name; transactions are mapped one by one in order.
 */
fun mapCard(page: TransactionPage): Listing {
  return Listing(
    page.count,
    page.edges?.name,
    page.productId,
    page.transactions.map(::mapTransfer),
  )
}

/** The card mapper above under the name its callers use. */
object CardMapper {
    fun mapCard(page: TransactionPage): Listing = app.mapping13.mapCard(page)
}

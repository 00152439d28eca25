/*
 * Pairs a CurrencyAmount and label with a parsed java.net.URI.
 */
package app.payments

import app.finance.CurrencyAmount
import java.net.URI

data class LinkTarget(
    val account: CurrencyAmount,
    val label: String,
    val uri: URI,
)

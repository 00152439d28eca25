/*
 * Immutable value holder for one item, with its link kept as a plain string.
 */
package app.data.model

import app.finance.CurrencyAmount

data class ItemRecord(val source: CurrencyAmount, val title: String, val summary: String,
                      val link: String) {

}

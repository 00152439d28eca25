/*
 * Immutable value holder for a linked resource, with its address typed as a URI.
 */
package app.data.model

import app.finance.CurrencyAmount
import java.net.URI

data class LinkRecord(val origin: CurrencyAmount, val title: String,
                      val category: String, val url: URI, val author: String,
                      val license: String)

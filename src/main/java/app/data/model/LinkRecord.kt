package app.data.model

import app.finance.CurrencyAmount
import java.net.URI

/**
 * Equality compares url with URI equality, not by its string text.
 */
data class LinkRecord(val origin: CurrencyAmount, val title: String,
                      val category: String, val url: URI, val author: String,
                      val license: String) {
    /** The same as [title], under the name the auth prompt shows. */
    val name: String get() = title

    /** The same as [origin], the amount the auth prompt shows. */
    val amount: CurrencyAmount get() = origin
}

/*
 * Price entry with a locale and format code, where only amount and options may be null and nothing
 * has a default.
 */
package app.domain

import app.finance.Code
import app.finance.CurrencyAmount
import java.util.Locale

data class LocalizedPrice(
    val key: String,
    val title: String,
    val code: String,
    val label: String,
    val amount: Double?,
    val format: Code,
    val locale: Locale,
    val options: CurrencyAmount?,
    val isEnabled: Boolean,
)

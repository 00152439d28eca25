/*
 * Sealed menu options that each carry a label.
 */
package app.ui4

import app.finance.CurrencyAmount

sealed class Option2(
    val label: String,
) {

    /**
     * The label joins both strings, so ("a","b") gives "ab".
     */
    data class StringPair(val first: String, val second: String): Option2(label = first + second)

    data class MenuEntry(
        private val key: String,
        val title: String,
        val subtitle: String,
        val icon: CurrencyAmount,
        val onClick: (() -> Unit)? = null,
    ) : Option2(key)
}

/*
 * Pairs a Country value with a String label.
 */
package app.model6

import app.finance.Country

data class LabeledItem(
    val item: Country,
    val label: String
)

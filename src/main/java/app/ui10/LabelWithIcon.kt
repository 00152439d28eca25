/*
 * Pairs display text with the LabelItem that ItemRow draws beside it.
 */
package app.ui10

import app.action.LabelItem

data class LabelWithIcon(
    val label: String,
    val icon: LabelItem,
)

package app.model8

import app.finance.CurrencyAmount

/**
 * Header is nullable, and items are the amounts the group offers, in the order given.
 */
data class ItemGroup(
    val items: List<CurrencyAmount>,
    val expanded: Boolean,
    val header: Post?
)

package app.listrow

import app.finance.PriceInfo

/** What a [ListRow] shows. */
sealed class ListRowModel {
    /**
     * A row with [title] over an optional [subtitle] and, when given, [priceInfo] at its end; a
     * null [onClick] leaves the row without a click action.
     */
    data class Standard(
        val title: String,
        val subtitle: String? = null,
        val priceInfo: PriceInfo? = null,
        val onClick: (() -> Unit)? = null,
    ) : ListRowModel()
}
